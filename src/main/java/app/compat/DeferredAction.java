/*
 * Runs one of many unrelated jobs, picked by an integer code, against a single object given at
 * construction, so one Runnable type serves all of them. Each branch casts arg to the type its
 * code expects, so a code paired with the wrong object fails with ClassCastException when run. The
 * jobs include recreating an activity, loading emoji font metadata, cancelling reader child views,
 * querying the install referrer once, registering views with ViewOnClickListener.Registry, and
 * sending events to listeners. The recreate branch works with ActivityHolderSetter and
 * UnregisterCallbacksTask, posting both to RecreateHelper's main handler around the relaunch.
 */
package app.compat;

import app.session.AttributionManager;
import app.session.NewUserTask;

import app.billing.Analytics;
import app.billing.InstallReferrerListener;
import app.billing.MmkvHolder;

import ads.AppState;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.android.installreferrer.api.InstallReferrerClient;
import com.appsflyer.AFLogger;
import com.pellezo.free.viewer.ui.ReaderTitlePageActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;
import com.tencent.mmkv.MMKV;
import com.tradplus.ads.base.network.BaseHttpRequest;

import pdfview.CancellableView;
import pdfview.ReaderView;
import pdfview.ViewMode;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataListReader;
import androidx.emoji2.text.MetadataRepo;
import androidx.room.MultiInstanceInvalidationClient;
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils;
import throttle.Throttler;
import storage.MmkvInitializer;
import com.facebook.appevents.internal.AppEventUtility;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import engine.Engine;
import engine.Worker;
import control.Controller;
import control.SessionTask;
import events.Listener;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of several deferred actions, chosen by {@link #what}, on {@link #arg}.
 */
public final class DeferredAction implements Runnable {
    /**
     * Codes 0 to 15 select a branch of run; every other value, negative ones included, falls to
     * the default branch.
     */
    public final int what;
    /**
     * The target of the chosen job; its required type depends on what.
     */
    public final Object arg;

    /**
     * The object comes first and the code second, the reverse of the field order.
     */
    public DeferredAction(Object arg, int what) {
        this.what = what;
        this.arg = arg;
    }

    /**
     * Starts an install referrer query only when the key "KEY_INSTALL_REFERRER" is not found in
     * the store by mmkv.b. A missing store or any Throwable while checking counts as not stored,
     * so the query still runs.
     */
    private final void checkInstallReferrer() {
        Context context = (Context) this.arg;
        Analytics.INSTANCE.getClass();
        boolean stored;
        if (!TextUtils.isEmpty("KEY_INSTALL_REFERRER")) {
            try {
                // Double-checked locking on MmkvInitializer.class ensures the store is initialized
                // and assigned at most once even when several threads arrive together.
                if (MmkvHolder.mmkv == null) {
                    synchronized (MmkvInitializer.class) {
                        if (MmkvHolder.mmkv == null) {
                            MmkvInitializer.initialize();
                            MmkvHolder.mmkv = MMKV.i();
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                }
                MMKV mmkv = MmkvHolder.mmkv;
                if (mmkv != null) {
                    stored = mmkv.b("KEY_INSTALL_REFERRER");
                } else {
                    stored = false;
                }
            } catch (Throwable unused) {
                // Failure here leads to a fresh referrer query rather than skipping it.
                stored = false;
            }
        } else {
            stored = false;
        }
        if (!stored) {
            // The client is passed to its own listener, which receives the connection result.
            InstallReferrerClient build = InstallReferrerClient.newBuilder(context).build();
            build.startConnection(new InstallReferrerListener(build));
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.what;
        switch (action) {
            case 0: {
                Activity activity = (Activity) this.arg;
                // A finishing activity is left alone; neither relaunch nor recreate is attempted.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    boolean recreated = true;
                    // From API 28 the platform recreate() is used directly; below that the
                    // reflective path is tried first.
                    if (sdk >= 28) {
                        Class<?> threadClass = RecreateHelper.activityThreadClass;
                        activity.recreate();
                    } else {
                        Class<?> threadClass = RecreateHelper.activityThreadClass;
                        boolean isApi26Or27 = sdk == 26 || sdk == 27;
                        Method relaunchMethod = RecreateHelper.relaunchMethod;
                        // On this path recreated starts false, so a failed precondition, a null
                        // token, a null main thread or any Throwable ends in the plain recreate()
                        // below. Example: on API 27 with relaunchMethod null the condition fails
                        // at once; on API 24 with performStopMethod set, the reflective path runs
                        // but calls recreate() itself.
                        recreated = false;
                        // Relaunch through the main thread by reflection; plain recreate() is the fallback
                        if ((!isApi26Or27 || relaunchMethod != null)
                                && (RecreateHelper.performStopMethod != null || RecreateHelper.stopActivityMethod != null)) {
                            try {
                                Object token = RecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = RecreateHelper.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        RecreateHelper.LifecycleCallbacks callbacks = new RecreateHelper.LifecycleCallbacks(activity);
                                        // The callbacks are registered before the relaunch so that
                                        // they are in place for the lifecycle events it triggers.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = RecreateHelper.mainHandler;
                                        // The token is handed over through the main handler, not
                                        // set here. Both this task and the unregister task go to
                                        // the same handler, so the token is set before the
                                        // callbacks are removed.
                                        handler.post(new ActivityHolderSetter(callbacks, token));
                                        try {
                                            if (isApi26Or27) {
                                                // The nine arguments are positional: the token, then
                                                // nulls, a zero and false flags. If the reflected
                                                // method does not accept them, invoke throws and the
                                                // catch falls back to recreate().
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean no = Boolean.FALSE;
                                                args[4] = no;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = no;
                                                args[8] = no;
                                                relaunchMethod.invoke(mainThread, args);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // Posted in finally so the callbacks are removed even
                                            // when the relaunch throws.
                                            handler.post(new UnregisterCallbacksTask(application, callbacks));
                                        }
                                        // Reached only when the relaunch returned normally; a
                                        // throw skips this line and leaves recreated false.
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 1: {
                FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader = (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) this.arg;
                // The check runs under the lock on loader.d; a null loader.h ends the task before
                // any font is fetched.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontsContractCompat.FontInfo fontResult = loader.d();
                    int resultCode = fontResult.getResultCode();
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any result code other than 0 becomes an exception that the outer catch
                    // passes to loader.h. Example: code 1 produces "fetchFonts result is not OK.
                    // (1)".
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        // Each beginSection has exactly one matching endSection on both success
                        // and failure: the inner and outer catches each close their own section
                        // before rethrowing.
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontRequestEmojiCompatConfig.FontProviderHelper helper = loader.c;
                        Context context = loader.a;
                        helper.getClass();
                        FontsContractCompat.FontInfo[] fontResults = {fontResult};
                        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fontResults, 0);
                        // Both the typeface and a memory-mapped buffer of the same font URI must
                        // be non-null; the buffer is what MetadataListReader.a reads to build the
                        // repo.
                        ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.a, null, fontResult.getUri());
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new MetadataRepo(typeface, MetadataListReader.a(buffer));
                        } catch (Throwable createError) {
                            TraceCompat.endSection();
                            throw createError;
                        }
                        TraceCompat.endSection();
                    } catch (Throwable buildError) {
                        TraceCompat.endSection();
                        throw buildError;
                    }
                    TraceCompat.endSection();
                    // loader.h is read again under the lock and called only if it is non-null;
                    // loader.b() then runs after success and after failure alike.
                    synchronized (loader.d) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                        if (callback != null) {
                            callback.b(metadataRepo);
                        }
                    }
                    loader.b();
                } catch (Throwable error) {
                    synchronized (loader.d) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                        if (callback != null) {
                            callback.a(error);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 2: {
                MultiInstanceInvalidationClient gsonProvider = (MultiInstanceInvalidationClient) this.arg;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    gsonProvider.getClass();
                } catch (RemoteException e) {
                    // A RemoteException is only logged as a warning and is not rethrown.
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                }
                return;
            }
            case 3:
                com.anythink.core.common.q.a.g.r((com.anythink.core.common.q.a.g) this.arg);
                return;
            case 4:
                AFLogger.c((Function1) this.arg);
                return;
            case 5: {
                ReaderView readerView = (ViewMode) this.arg;
                int viewType = ViewMode.viewType;
                // The size is read again on every pass. A view whose cancel() throws, including
                // one that fails the cast, has its stack trace printed and the loop moves on, so
                // one failure does not stop the rest.
                int index = 0;
                while (true) {
                    SparseArray views = readerView.childViews;
                    if (index >= views.size()) {
                        return;
                    }
                    try {
                        ((CancellableView) (View) views.valueAt(index)).cancel();
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }
                    index++;
                }
            }
            case 6: {
                ReaderTitlePageActivity readerTitlePageActivity = (ReaderTitlePageActivity) this.arg;
                int titleState = ReaderTitlePageActivity.state;
                // The activity is finished first, and then AppState is notified of the change.
                readerTitlePageActivity.finish();
                AppState appState = AppState.INSTANCE;
                AppState.notifyChanged();
                return;
            }
            case 7:
                // Runs on whatever thread runs this task, with arg as the Context for the referrer
                // client.
                checkInstallReferrer();
                return;
            case 8: {
                ViewObserver viewScanTask = (ViewObserver) this.arg;
                HashMap registry = ViewObserver.registry;
                // The whole scan is skipped when CrashShieldHandler.b reports true for
                // ViewObserver.
                if (!CrashShieldHandler.b(ViewObserver.class)) {
                    try {
                        int finderState = AppEventUtility.state;
                        View root = AppEventUtility.getRootView(viewScanTask.activityRef.get());
                        Activity activity = viewScanTask.activityRef.get();
                        // The activity is held by reference in activityRef, so either lookup may
                        // return null, and then nothing is scanned.
                        if (root != null && activity != null) {
                            for (View view : (ArrayList<View>) ViewHierarchy.collectViews(root)) {
                                if (SensitiveUserDataUtils.shouldSkip(view)) {
                                    continue;
                                }
                                String text = ViewHierarchy.getText(view);
                                // Only views whose text is 1 to 300 characters long are
                                // registered. Example: an empty label or a 301-character paragraph
                                // is skipped, and a 12-character button title is registered under
                                // the activity's local class name.
                                if (text.length() > 0 && text.length() <= 300) {
                                    HashSet loggedViews = ViewOnClickListener.loggedViews;
                                    ViewOnClickListener.Registry.register(view, root, activity.getLocalClassName());
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    } catch (Throwable error) {
                        CrashShieldHandler.a(ViewObserver.class, error);
                    }
                }
                return;
            }
            case 9: {
                Throttler throttler = (Throttler) this.arg;
                Object lock = Throttler.lock;
                // Refresh is always called with false on this path.
                throttler.refresh(false);
                return;
            }
            case 10: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.arg;
                Store shared = FirebaseMessaging.l;
                FirebaseMessaging.AutoInit autoInit = firebaseMessaging.f;
                boolean enabled;
                // An explicit value in autoInit.c wins; when it is null, firebaseMessaging.a.h()
                // decides. e() is called only if the result is true.
                synchronized (autoInit) {
                    autoInit.a();
                    Boolean bool = autoInit.c;
                    enabled = bool != null ? bool.booleanValue() : firebaseMessaging.a.h();
                }
                if (enabled) {
                    firebaseMessaging.e();
                }
                return;
            }
            case 11: {
                AttributionManager attributionManager = (AttributionManager) this.arg;
                attributionManager.getClass();
                // A new NewUserTask is handed to runTask only while AttributionManager.disabled is
                // false.
                if (!AttributionManager.disabled) {
                    NewUserTask newUserTask = null;
                    if (AttributionManager.disabled) {
                        int taskType = NewUserTask.type;
                    } else {
                        newUserTask = new NewUserTask();
                    }
                    attributionManager.runTask(newUserTask);
                }
                return;
            }
            case 12:
                BaseHttpRequest.a((BaseHttpRequest) this.arg);
                return;
            case 13: {
                Worker worker = (Worker) this.arg;
                // The done flag prevents a second completion when this task runs after the worker
                // has already finished.
                if (!worker.done) {
                    worker.complete();
                }
                return;
            }
            // Sends event code 536870922 with a null payload to the engine's listener; the default
            // branch sends the same code to a Controller's listener.
            case 14:
                ((Engine) this.arg).listener.onEvent(536870922, null);
                return;
            case 15: {
                SessionTask sessionTask = (SessionTask) this.arg;
                sessionTask.getClass();
                try {
                    // The session is deactivated only if the task was not cancelled; any failure
                    // in getSession or setActive is printed and not rethrown.
                    if (!sessionTask.cancelled) {
                        sessionTask.host.getSession().setActive(false);
                    }
                } catch (Throwable error) {
                    error.printStackTrace();
                }
                return;
            }
            // Treats arg as a Controller and sends nothing when its listener is null.
            default: {
                Listener listener = ((Controller) this.arg).listener;
                if (listener != null) {
                    listener.onEvent(536870922, null);
                }
                return;
            }
        }
    }
}
