/*
 * One class that serves several SDK callback roles. It stores a deferred app link's route and
 * starts DeepLinkFlow, and it reacts to FeatureManager.Callback.e by starting Facebook SDK work.
 * It also returns -1 as a Task continuation result and forwards Crashlytics JSON parsing. The type
 * given to the constructor only steers e(): 1, 2 and 3 each pick a branch, and any other value
 * takes the CodelessManager branch. It writes to the lazily created MMKV store in MmkvHolder, the
 * same one BillingManager uses.
 */
package app.billing;

import android.net.Uri;
import android.text.TextUtils;
import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import com.facebook.FacebookSdk;
import com.facebook.UserSettingsManager;
import com.facebook.appevents.AppEventsManager;
import com.facebook.appevents.AppEventsRunnable;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.iap.InAppPurchaseManager;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.applinks.AppLinkData;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import deeplink.DeepLinkFlow;
import kotlin.Unit;
import storage.MmkvInitializer;

public final class StartupCallback implements AppLinkData.CompletionHandler, FeatureManager.Callback, CrashlyticsReportJsonTransform.ObjectParser,
        Continuation {
    /**
     * Picks the branch that e() takes; it is fixed at construction.
     */
    public final int type;

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData data) {
        Unit unit = null;
        Uri uri;
        if (data != null) {
            uri = data.getTargetUri();
        } else {
            uri = null;
        }
        try {
            if (uri != null) {
                Iterable queryParameterNames = uri.getQueryParameterNames();
                if (queryParameterNames != null) {
                    for (String name : (Iterable<String>) queryParameterNames) {
                        if (kotlin.text.StringsKt.equals("route", name, false)) {
                            String queryParameter = uri.getQueryParameter(name);
                            String route;
                            String trimmed;
                            // The value is trimmed and lower-cased with the English locale, so "
                            // Home " becomes "home"; a null or blank value skips this name.
                            if (queryParameter != null && (trimmed = kotlin.text.StringsKt.trim(queryParameter).toString()) != null) {
                                route = trimmed.toLowerCase(Locale.ENGLISH);
                            } else {
                                route = null;
                            }
                            if (route == null || route.length() == 0) {
                                continue;
                            }
                            // Persist the route parameter
                            if (!TextUtils.isEmpty("key_dlink_link")) {
                                // Any failure while opening the store or writing to it is
                                // swallowed, and DeepLinkFlow.start still runs.
                                try {
                                    if (MmkvHolder.mmkv == null) {
                                        synchronized (MmkvInitializer.class) {
                                            if (MmkvHolder.mmkv == null) {
                                                MmkvInitializer.initialize();
                                                MmkvHolder.mmkv = MMKV.i();
                                            }
                                        }
                                    }
                                    MMKV store = MmkvHolder.mmkv;
                                    if (store != null) {
                                        store.m("key_dlink_link", route);
                                    }
                                } catch (Throwable t) {
                                }
                            }
                            DeepLinkFlow.start();
                        }
                    }
                    // unit is set whenever the set of names was non-null, even if no route
                    // matched.
                    unit = Unit.INSTANCE;
                }
            }
            // deepLinkRequested is cleared when there is no data, URI or name set, or when
            // anything throws. A URI that was read but had no usable route leaves the flag as it
            // was.
            if (unit == null) {
                RemoteConfigLoader.deepLinkRequested.set(false);
            }
        } catch (Throwable t) {
            RemoteConfigLoader.deepLinkRequested.set(false);
        }
    }

    @Override
    public final void e(boolean granted) {
        switch (type) {
            case 1:
                {
                    FacebookSdk sdk = FacebookSdk.a;
                    if (granted) {
                        int flag = AppEventsManager.a;
                        // Work for a class runs only when CrashShieldHandler.b returns false for
                        // that class, and a throw inside goes to CrashShieldHandler.a along with
                        // the class.
                        if (!CrashShieldHandler.b(AppEventsManager.class)) {
                            try {
                                AppEventsManager.Callback listener = new AppEventsManager.Callback();
                                FetchedAppGateKeepersManager.f.add(listener);
                                FetchedAppGateKeepersManager.d();
                            } catch (Throwable t) {
                                CrashShieldHandler.a(AppEventsManager.class, t);
                            }
                        }
                    }
                    return;
                }
            case 2:
                if (granted) {
                    InAppPurchaseManager manager = InAppPurchaseManager.a;
                    if (!CrashShieldHandler.b(InAppPurchaseManager.class)) {
                        try {
                            // The task goes to the executor from FacebookSdk.d(). An Exception
                            // from that submit is ignored, while other throws reach
                            // CrashShieldHandler.a.
                            AppEventsRunnable task = new AppEventsRunnable(2);
                            Utility utility = Utility.a;
                            try {
                                FacebookSdk.d().execute(task);
                            } catch (Exception e) {
                            }
                        } catch (Throwable t) {
                            CrashShieldHandler.a(InAppPurchaseManager.class, t);
                        }
                    }
                }
                return;
            case 3:
                {
                    ModelManager manager = ModelManager.a;
                    // Type 3 copies granted into MetadataIndexer.f: true when granted, false
                    // otherwise.
                    if (granted) {
                        MetadataIndexer target = MetadataIndexer.a;
                        if (!CrashShieldHandler.b(MetadataIndexer.class)) {
                            try {
                                MetadataIndexer.f.set(true);
                            } catch (Throwable t) {
                                CrashShieldHandler.a(MetadataIndexer.class, t);
                            }
                        }
                    } else {
                        MetadataIndexer target = MetadataIndexer.a;
                        if (!CrashShieldHandler.b(MetadataIndexer.class)) {
                            try {
                                MetadataIndexer.f.set(false);
                            } catch (Throwable t) {
                                CrashShieldHandler.a(MetadataIndexer.class, t);
                            }
                        }
                    }
                    return;
                }
            default:
                if (granted) {
                    AtomicBoolean enabledFlag = CodelessManager.a;
                    Class<CodelessManager> target = CodelessManager.class;
                    synchronized (target) {
                        if (!CrashShieldHandler.b(target)) {
                            try {
                                // Inside the lock on CodelessManager.class, getAndSet lets only
                                // the first granted call go on; every later call finds the flag
                                // already true and returns.
                                if (CodelessManager.a.getAndSet(true)) {
                                    return;
                                }
                                FacebookSdk sdk = FacebookSdk.a;
                                if (UserSettingsManager.c()) {
                                    CodelessManager.a();
                                }
                                int state = ViewIndexer.a;
                                if (CrashShieldHandler.b(ViewIndexer.class)) {
                                    return;
                                }
                                try {
                                    // ViewIndexer.d starts with no initial delay and then repeats
                                    // 500 ms after each run ends, because the schedule uses a
                                    // fixed delay rather than a fixed rate.
                                    ViewIndexer.b.scheduleWithFixedDelay(ViewIndexer.d, 0L, 500, TimeUnit.MILLISECONDS);
                                } catch (Throwable t) {
                                    CrashShieldHandler.a(ViewIndexer.class, t);
                                }
                            } catch (Throwable t) {
                                CrashShieldHandler.a(target, t);
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        // As a Task continuation it ignores the task and returns -1.
        return -1;
    }

    public StartupCallback(int type) {
        this.type = type;
    }

    @Override
    public final Object b(JsonReader jsonReader) throws IOException {
        // JsonReader parsing is handed to CrashlyticsReportJsonTransform.g, and any IOException
        // passes on to the caller.
        return CrashlyticsReportJsonTransform.g(jsonReader);
    }
}
