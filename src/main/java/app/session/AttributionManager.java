/*
 * Sets up and drives an attribution and tracking session. configure copies the supplied config
 * into KeyValueStore, restores a saved clock sync into TimeSync, starts TaskScheduler once, calls
 * initSdk, registers ActivityTracker and starts a two-minute repeating action. While the persisted
 * activation flag is unset, the static disabled flag stays true and initSdk only registers
 * identity without a callback; the first qualifying state-1 activity event sets the flag and
 * reruns initSdk in full. initSdk feeds sign-up, day and new-user tasks through runTask, reports
 * version changes, and starts AppsFlyer guarded by the RetentionEvents flags.
 */
package app.session;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import identity.IdentityManager;
import scheduler.TaskScheduler;
import util.ContextUtils;
import util.KeyValueStore;
import util.TimeSync;
import app.compat.DeferredAction;
import tracking.ActivityStateTask;
import tasks.SchedulerTask;

public final class AttributionManager {

    @SuppressLint("StaticFieldLeak")
    public static final AttributionManager instance = new AttributionManager();

    /**
     * Set true by configure whenever the activation flag is not in storage, and cleared only by
     * the first qualifying state-1 event in onActivityState; RetentionEvents.attempt reads it from
     * other threads.
     */
    public static volatile boolean disabled = false;
    public static boolean activated = false;

    /**
     * Application context from configure, which runTask passes to buildPayload and initSdk uses to
     * read the app version.
     */
    public Context context;
    public ScheduledFuture refreshFuture;

    /* ============================= Public ================================= */

    public final void configure(Context context, AppConfig config) {
        Context ctx = ContextUtils.getAppContext(context);
        this.context = ctx;

        // Init key-value store
        KeyValueStore.init(ctx);

        // Each non-empty config value overwrites its stored copy; a null or empty value leaves any
        // earlier stored value in place.
        if (!TextUtils.isEmpty(config.deviceId)) KeyValueStore.putString("B1INEY8yp", config.deviceId);
        int version = config.version;
        if (version != 0 && !TextUtils.isEmpty("dRMNvhWr")) {
            try {
                KeyValueStore.getStore().k(version, "dRMNvhWr");
            } catch (Throwable ignored) {
            }
        }
        if (!TextUtils.isEmpty(config.userId)) KeyValueStore.putString("R8c5v55N", config.userId);
        if (!TextUtils.isEmpty(config.devKey)) KeyValueStore.putString("gqaifmB4", config.devKey);
        if (!TextUtils.isEmpty(config.token)) KeyValueStore.putString("YzMHOI1t", config.token);
        if (!TextUtils.isEmpty(config.secret)) KeyValueStore.putString("wVQahAgw", config.secret);

        // firstLaunch is true only for the configure run that finds the flag unset, because the
        // flag is written right after that read.
        config.firstLaunch = !KeyValueStore.getFlag("key_init_1");
        if (config.firstLaunch) KeyValueStore.setFlag("key_init_1");
        activated = KeyValueStore.getFlag("B4PMwQDWo");
        if (!activated) {
            disabled = true;
        }

        // Init time sync from the saved sync point; request a new sync if it is missing, stale or the clock moved
        TimeSync ts = TimeSync.instance;
        // Restoring needs all three saved values above zero; otherwise a sync is requested and the
        // state is left unchanged.
        long savedServerTime = KeyValueStore.getLong("eiGadKO9", 0L);
        long savedWallTime = KeyValueStore.getLong("BezGHPEp", 0L);
        long savedElapsedTime = KeyValueStore.getLong("Sgm2xtSL", 0L);
        long now = System.currentTimeMillis();
        long elapsed = SystemClock.elapsedRealtime();
        boolean needsSync;
        if (savedServerTime > 0L && savedWallTime > 0L && savedElapsedTime > 0L) {
            ts.serverTime = savedServerTime;
            ts.syncElapsedTime = savedElapsedTime;
            ts.syncWallTime = savedWallTime;
            // Wall time minus elapsed time is the boot moment on the wall clock. Saved wall
            // 1,000,000 and elapsed 400,000 give 600,000; now 1,500,000 with elapsed 900,000 also
            // gives 600,000. So the sync stays valid (state 3) and is refreshed only after more
            // than 21,600,000 ms (six hours). A gap over 1,000 ms means a reboot or clock change,
            // so state 2 and a new sync.
            if (Math.abs(now - elapsed - (savedWallTime - savedElapsedTime)) <= 1000L) {
                ts.state = 3;
                needsSync = now - savedWallTime > 21600000L;
            } else {
                ts.state = 2;
                needsSync = true;
            }
        } else {
            needsSync = true;
        }
        if (needsSync) {
            ts.requestSync(ctx);
        }

        long now1 = System.currentTimeMillis();
        long offsetWallTime = KeyValueStore.getLong("BYc8AG9S", 0L);
        long offsetElapsedTime = KeyValueStore.getLong("WZjqbLRR", 0L);
        // The saved offset is restored only when its save time lies in the past and passes the
        // same boot-moment check; a same-day save also restores dayValue, and state drops to 1
        // unless the restore above reached 3.
        if (offsetWallTime > 0L && now1 > offsetWallTime && offsetElapsedTime > 0L) {
            long savedOffset = KeyValueStore.getLong("XAmZb8fH", 0L);
            long elapsed1 = SystemClock.elapsedRealtime();
            if (Math.abs(now1 - elapsed1 - (offsetWallTime - offsetElapsedTime)) <= 1000L) {
                ts.offset = elapsed1 - offsetElapsedTime + savedOffset - elapsed1;
                if (SessionUtils.isSameDay(offsetWallTime, now1)) {
                    ts.dayValue = KeyValueStore.getLong("FKtxe7g4", 0L);
                }
                if (ts.state < 3) {
                    ts.state = 1;
                }
            }
        }

        // Start scheduler
        TaskScheduler sch = TaskScheduler.instance;
        // started is set before the start task is submitted, so later configure calls do not start
        // the scheduler again.
        if (!sch.started) {
            sch.started = true;
            Context schedulerContext = sch.context = ContextUtils.getAppContext(ctx);
            SchedulerTask startTask = new SchedulerTask(5, sch, schedulerContext);
            sch.executor.submit(startTask);
        }

        initSdk(ctx);

        // Register activity tracker
        ActivityTracker tracker = ActivityTracker.instance;
        try {
            // Unregistering first keeps the tracker from being registered twice when configure
            // runs more than once.
            Application application = (Application) (!(ctx instanceof Application)
                    ? ctx.getApplicationContext() : ctx);
            application.unregisterActivityLifecycleCallbacks(tracker);
            application.registerActivityLifecycleCallbacks(tracker);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Future current = refreshFuture;
        // A new repeating action is scheduled only if none is pending; it first runs after 120,000
        // ms and then every 120,000 ms.
        if (current == null || current.isDone()) {
            TaskScheduler scheduler = TaskScheduler.instance;
            DeferredAction action = new DeferredAction(this, 11);
            ScheduledExecutorService executor = scheduler.executor;
            Random random = SessionUtils.random;
            refreshFuture = executor.scheduleAtFixedRate(action, 120000L, 120000L, TimeUnit.MILLISECONDS);
        }
        return;
    }

    /**
     * State-1 events are used only to activate the session and are never dispatched; all other
     * states go to ActivityStateTask unless disabled.
     */
    public final void onActivityState(Activity activity, int state) {
        final Context context = ContextUtils.getAppContext(activity);
        Random random = SessionUtils.random;

        String activityName = null;
        try {
            activityName = activity.getClass().getName();
        } catch (Throwable t) {
        }

        if (state == 1) {
            // Activities named in excludedActivities can neither activate the session nor pass
            // through.
            if (AppConfig.instance.excludedActivities.contains(activityName)) {
                return;
            }

            // Runs once per install: both the in-memory and the stored flag must be unset, and
            // both are set here before initSdk runs with disabled cleared.
            if (!activated && !KeyValueStore.getFlag("B4PMwQDWo")) {
                activated = true;
                KeyValueStore.setFlag("B4PMwQDWo");
                disabled = false;
                instance.initSdk(activity);
            }
            return;
        }

        if (disabled) {
            return;
        }

        final String finalName = activityName;
        // Dispatched through ThreadPool, which runs the task on this thread if the pool rejects
        // it.
        ThreadPool.submit(new ActivityStateTask(this, finalName, state, context, 1));
    }

    /* ============================= Internal ================================= */

    public final void initSdk(Context context) {
        // When disabled, identity is registered with no callback and nothing else runs.
        boolean disabledNow = disabled;
        NewUserTask newUserTask = null;
        if (disabledNow) {
            IdentityManager.instance.register(context, null);
        } else {
            IdentityManager identity = IdentityManager.instance;
            identity.register(context, new IdentityCallback(this));

            SignUpTask signUpTask;
            if (!disabled) {
                if (!SignUpTask.isDone()) {
                    signUpTask = new SignUpTask();
                } else {
                    signUpTask = null;
                }
            } else {
                boolean reported = SignUpTask.reported;
                signUpTask = null;
            }
            runTask(signUpTask);

            // Check app version change → schedule DayTask if needed
            boolean versionIsNew = false;
            // The first stored version does not count as new; only a later mismatch does, and the
            // new version replaces the stored one.
            final String vKey = String.valueOf(ContextUtils.getVersion(this.context));
            String lastVersion = KeyValueStore.getString("hXXk745x", "");
            if (TextUtils.isEmpty(lastVersion)) {
                KeyValueStore.putString("hXXk745x", vKey);
            } else if (!vKey.equals(lastVersion)) {
                versionIsNew = true;
                KeyValueStore.putString("hXXk745x", vKey);
            }

            if (versionIsNew) {
                final int signUpDays = DayTask.priority;
                long saved = KeyValueStore.getLong("YrZYxua2", 0L);
                long now = System.currentTimeMillis();
                // DayTask runs only if the saved timestamp falls on today, e.g. saved this morning
                // and checked this evening; the key is removed either way, so this check is used
                // once per version change.
                boolean eligible = saved != 0L && SessionUtils.isSameDay(now, saved);
                KeyValueStore.remove("YrZYxua2");
                runTask(eligible && !disabled ? new DayTask() : null);

                final int deviceNumber = NewUserTask.sequence;
                KeyValueStore.remove("F2bE6aRI");
            }

            if (disabled) {
                int sequence = NewUserTask.sequence;
            } else {
                newUserTask = new NewUserTask();
            }
            runTask(newUserTask);

            // Report app or platform version change
            boolean diff = false;
            if (!versionIsNew) {
                // Joins the SDK level and the release string, e.g. 34 and "14" give "3414"; it is
                // compared only when the app version did not change.
                String platform = Build.VERSION.SDK_INT + Build.VERSION.RELEASE;
                String lastPlatform = KeyValueStore.getString("LxI3S5PV", "");
                if (TextUtils.isEmpty(lastPlatform)) {
                    KeyValueStore.putString("LxI3S5PV", platform);
                } else if (!platform.equals(lastPlatform)) {
                    KeyValueStore.putString("LxI3S5PV", platform);
                    diff = true;
                }
            }
            if (versionIsNew || diff) {
                JsonObject p = new JsonObject();
                p.addProperty("ueih", "updateVersion");
                TaskScheduler scheduler = TaskScheduler.instance;
                // Either change hands the scheduler a payload marked updateVersion.
                scheduler.schedule(null, p, 0L, false);
            }

            String guidKey = RetentionEvents.GUID_KEY;
            // AppsFlyer is set up only while neither sdkReady nor sdkStarted is set.
            if (context != null && !disabled && !RetentionEvents.sdkReady && !RetentionEvents.sdkStarted) {
                AppConfig config = AppConfig.instance;
                String devKey = config.devKey;
                // A null config key falls back to the stored key and is cached back into the
                // config.
                if (devKey == null) {
                    devKey = KeyValueStore.getString("gqaifmB4", "");
                    config.devKey = devKey;
                }
                // With no dev key, sdkStarted stays false, so a later initSdk call tries again.
                if (TextUtils.isEmpty(devKey)) {
                    if (!RetentionEvents.devKeyMissing) {
                        RetentionEvents.devKeyMissing = true;
                    }
                } else {
                    Context appContext = ContextUtils.getAppContext(context);
                    AppsFlyerLib.getInstance().setDebugLog(false);
                    AppsFlyerLib.getInstance().init(devKey, new ConversionListener(appContext), appContext);
                    RequestListener listener = new RequestListener(appContext);
                    String customerId = identity.getCustomerId();
                    // With a known customer id, AppsFlyer starts at once and the retention events
                    // are tried right away; otherwise AppsFlyer holds its session until
                    // CustomerIdCallback supplies the id.
                    if (!TextUtils.isEmpty(customerId)) {
                        AppsFlyerLib.getInstance().waitForCustomerUserId(false);
                        AppsFlyerLib.getInstance().setCustomerUserId(customerId);
                        AppsFlyerLib.getInstance().start(appContext, devKey, listener);
                        if (!RetentionEvents.sdkReady) {
                            RetentionEvents.sdkReady = true;
                        }
                        RetentionEvents.attempt(appContext);
                    } else {
                        // Start waiting for the customer id and log the session once it is known
                        AppsFlyerLib.getInstance().waitForCustomerUserId(true);
                        AppsFlyerLib.getInstance().start(appContext, devKey, listener);
                        identity.register(appContext, new CustomerIdCallback(context));
                    }
                    RetentionEvents.sdkStarted = true;
                }
            }
        }
    }

    /* ============================= Task ================================= */

    public final void runTask(TrackingTask task) {
        // A null task is ignored, which is how callers skip tasks they did not create.
        if (task == null) return;

        boolean enqueued = false;
        // Only one accepted task per concrete class name: a class already in activeTasks is
        // skipped, and one whose isEligible returns false is not added.
        if (!TrackingTask.activeTasks.contains(task.getClass().getName())) {
            try {
                if (task.isEligible()) {
                    String name = task.getClass().getName();
                    if (!TextUtils.isEmpty(name)) TrackingTask.activeTasks.add(name);
                    enqueued = true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                String name = task.getClass().getName();
                if (!TextUtils.isEmpty(name)) TrackingTask.activeTasks.remove(name);
            }
        }

        if (!enqueued) return;

        Context ctx = this.context;
        // The payload is built once and cached on the task; a null result ends the run with
        // nothing queued.
        if (task.payload == null) task.payload = task.buildPayload(ctx);
        com.google.gson.JsonElement payload = task.payload;
        if (payload == null) return;

        TaskScheduler scheduler = TaskScheduler.instance;
        // The enqueue call goes to the scheduler's executor, so it runs on that executor rather
        // than on the caller's thread.
        scheduler.executor.submit(() -> scheduler.enqueue(payload, task));
        // An immediate run also needs the scheduler enabled, shouldSkip false and a connection
        // state other than 1.
        if (scheduler.enabled.get() && !task.shouldSkip() && SessionUtils.getConnectionState() != 1) {
            String key = task.getEventName();
            ConcurrentHashMap pending = scheduler.pendingTasks;
            // A pending run for the same event name is cancelled with interrupt, so pendingTasks
            // keeps one future per event name.
            Future previous = (Future) pending.remove(key);
            if (previous != null) {
                previous.cancel(true);
            }
            TaskScheduler.TaskRunner runner = scheduler.new TaskRunner(task);
            // runner.future is null when ThreadPool rejected the runner and ran it inline.
            pending.put(key, runner.future = ThreadPool.submit(runner));
        }
    }

    /**
     * Returns null for a null or empty value; otherwise an object holding the value under the nurj
     * key.
     */
    public static JsonObject createEvent(String value) {
        if (!TextUtils.isEmpty(value)) {
            JsonObject event = new JsonObject();
            event.addProperty("nurj", value);
            if (!TextUtils.isEmpty(null)) {
                event.addProperty("dqq7", (String) null);
            }
            return event;
        }
        return null;
    }
}
