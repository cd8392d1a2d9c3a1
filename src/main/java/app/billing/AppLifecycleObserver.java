/*
 * Reacts to the app moving between foreground and background by updating shared ad state in
 * AdStateHolder and AppState and by sweeping the loader maps of five ad registries. On foreground
 * it may emit one ad error event built from AdStateHolder.errorInfo, calls setReady(true) on each
 * non-null loader whose isLoading() is true, resets lastTime to 0, runs a guarded MMKV step and
 * schedules a SchedulerTask on the main thread. On background it records the pause time, calls
 * onAdClicked() on the same set of loading loaders, then asks AppState to show an ad when its
 * foreground holder is loading.
 */
package app.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.util.Collection;

import listener.AdErrorListener;
import model.AdErrorInfo;
import ads.AppState;
import ads.mediation.AdLifecycleCallback;
import ads.mediation.AdReporter;
import ads.mediation.AdStateHolder;
import ads.mediation.AdapterFactory;
import ads.mediation.BannerFactory;
import ads.mediation.DefaultAdLoaderRegistry;
import ads.mediation.NativeFactory;
import ads.mediation.SourceFactory;
import lifecycle.AppLifecycleListener;
import storage.MmkvInitializer;
import tasks.SchedulerTask;

public final class AppLifecycleObserver implements AppLifecycleListener {
    @Override
    public final void onAppForeground(Activity activity) {
        AdStateHolder.inBackground = false;
        // Elapsed milliseconds since AdStateHolder.lastTime. Because lastTime is reset to 0
        // further down, a second foreground with no new timestamp gives an elapsed value equal to
        // the whole epoch time, far above 5000, so the report is skipped; a lastTime set 3000 ms
        // ago gives 3000 and passes.
        long currentTimeMillis = System.currentTimeMillis() - AdStateHolder.lastTime;
        // Report an ad error when the app returns shortly after an ad click
        if (currentTimeMillis < 5000) {
            AdErrorInfo adErrorInfo = AdStateHolder.errorInfo;
            if (adErrorInfo != null) {
                final long currentTimeMillis2 = System.currentTimeMillis();
                final String adId = AdStateHolder.adId;
                final String errorMessage = adErrorInfo.requestToken;
                final int bidType = adErrorInfo.status;
                // The event carries the current time, AdStateHolder.adId, the session, slot,
                // request token, status, parsed placement id and the elapsed time from above,
                // under fixed keys; adType is written under two of them.
                JsonObject eventData = new JsonObject();
                eventData.addProperty("ueih", "ad_error_click");
                eventData.addProperty("timestamp", currentTimeMillis2);
                eventData.addProperty("q3dr", adId);
                eventData.addProperty("dkgb", adErrorInfo.sessionId);
                eventData.addProperty("lfx6", adErrorInfo.slot);
                int errCode = adErrorInfo.adType;
                eventData.addProperty("qpky", errCode);
                eventData.addProperty("jsgf", errCode);
                eventData.addProperty("tsh5", errorMessage);
                eventData.addProperty("i01w", bidType);
                eventData.addProperty("qpk5", AdReporter.parseAdId(adErrorInfo.placementId));
                eventData.addProperty("j207", currentTimeMillis);
                // The event is built even when no listener is registered; without one it is
                // dropped.
                AdErrorListener adErrorListener = AdStateHolder.errorListener;
                if (adErrorListener != null) {
                    adErrorListener.onEvent(eventData);
                }
            }
        }
        // Reset only after the elapsed-time check has read it, so later foregrounds do not report
        // again unless lastTime is set anew.
        AdStateHolder.lastTime = 0L;
        // The same sweep repeats over each registry's loader map: null entries are skipped and
        // only loaders reporting isLoading() true are marked ready.
        Collection<AdLifecycleCallback> callbacks6 = DefaultAdLoaderRegistry.INSTANCE.loaders.values();
        for (AdLifecycleCallback value : callbacks6) {
            if (value != null) {
                boolean bool = value.isLoading();
                if (bool) {
                    value.setReady(true);
                }
            }
        }
        Collection<AdLifecycleCallback> values = AdapterFactory.INSTANCE.loaders.values();
        for (AdLifecycleCallback value2 : values) {
            if (value2 != null) {
                boolean bool2 = value2.isLoading();
                if (bool2) {
                    value2.setReady(true);
                }
            }
        }
        Collection<AdLifecycleCallback> values2 = NativeFactory.INSTANCE.loaders.values();
        for (AdLifecycleCallback value3 : values2) {
            if (value3 != null) {
                boolean bool3 = value3.isLoading();
                if (bool3) {
                    value3.setReady(true);
                }
            }
        }
        Collection<AdLifecycleCallback> values3 = SourceFactory.INSTANCE.loaders.values();
        for (AdLifecycleCallback value4 : values3) {
            if (value4 != null) {
                boolean bool4 = value4.isLoading();
                if (bool4) {
                    value4.setReady(true);
                }
            }
        }
        Collection<AdLifecycleCallback> values4 = BannerFactory.INSTANCE.loaders.values();
        for (AdLifecycleCallback value5 : values4) {
            if (value5 != null) {
                boolean bool5 = value5.isLoading();
                if (bool5) {
                    value5.setReady(true);
                }
            }
        }
        if (!TextUtils.isEmpty("key_back_preload_time")) {
            // Any Throwable from MMKV setup or from the call on the instance is swallowed, so the
            // rest of the foreground handling still runs.
            try {
                // Open the default MMKV instance on first use before removing the key
                if (MmkvHolder.mmkv == null) {
                    // Double-checked under the MmkvInitializer class lock, so concurrent callers
                    // run initialize() and defaultMMKV() only once while the holder is null.
                    synchronized (MmkvInitializer.class) {
                        if (MmkvHolder.mmkv == null) {
                            MmkvInitializer.initialize();
                            MmkvHolder.mmkv = MMKV.defaultMMKV();
                        }
                    }
                }
                MMKV mmkv = MmkvHolder.mmkv;
                if (mmkv != null) {
                    mmkv.r("key_back_preload_time");
                }
            } catch (Throwable ignored) {
            }
        }
        // The task is posted to the main looper with a 600 ms delay; a null activity skips it
        // entirely.
        if (activity != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new SchedulerTask(11, activity, null), 600);
        }
    }

    @Override
    public final void onAppBackground() {
        // Pause time and the background flag are set before the sweep, so any onAdClicked callback
        // that reads them sees the new values.
        AppState.pausedAt = System.currentTimeMillis();
        AdStateHolder.inBackground = true;
        // Mirror of the foreground sweep over the same registries, but loading loaders get
        // onAdClicked() instead of setReady(true).
        Collection<AdLifecycleCallback> callbacks6 = DefaultAdLoaderRegistry.INSTANCE.loaders.values();
        for (AdLifecycleCallback value : callbacks6) {
            if (value != null) {
                boolean bool = value.isLoading();
                if (bool) {
                    value.onAdClicked();
                }
            }
        }
        Collection<AdLifecycleCallback> values = AdapterFactory.INSTANCE.loaders.values();
        for (AdLifecycleCallback value2 : values) {
            if (value2 != null) {
                boolean bool2 = value2.isLoading();
                if (bool2) {
                    value2.onAdClicked();
                }
            }
        }
        Collection<AdLifecycleCallback> values2 = NativeFactory.INSTANCE.loaders.values();
        for (AdLifecycleCallback value3 : values2) {
            if (value3 != null) {
                boolean bool3 = value3.isLoading();
                if (bool3) {
                    value3.onAdClicked();
                }
            }
        }
        Collection<AdLifecycleCallback> values3 = SourceFactory.INSTANCE.loaders.values();
        for (AdLifecycleCallback value4 : values3) {
            if (value4 != null) {
                boolean bool4 = value4.isLoading();
                if (bool4) {
                    value4.onAdClicked();
                }
            }
        }
        Collection<AdLifecycleCallback> values4 = BannerFactory.INSTANCE.loaders.values();
        for (AdLifecycleCallback value5 : values4) {
            if (value5 != null) {
                boolean bool5 = value5.isLoading();
                if (bool5) {
                    value5.onAdClicked();
                }
            }
        }
        // AppState.showAd() is invoked only when AppState.foreground reports isLoading();
        // otherwise going to the background shows nothing.
        if (AppState.foreground.isLoading()) {
            AppState.showAd();
        }
    }
}
