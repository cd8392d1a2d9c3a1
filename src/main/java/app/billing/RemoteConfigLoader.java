package app.billing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigLoader {

    @NotNull
    public static final AtomicBoolean deepLinkRequested = new AtomicBoolean(false);

    @NotNull
    public static final AtomicBoolean configFetching = new AtomicBoolean(false);

    public static void fetchDeepLink(@NotNull Context context) {
        // compareAndSet lets only one caller through, even when calls are concurrent.
        if (!deepLinkRequested.compareAndSet(false, true)) {
            return;
        }
        if (!MmkvHolder.getBoolean("key_dlink_fetched", false)) {
            // The fetched marker is stored before the lookup starts. Later launches skip the
            // lookup even if this attempt fails.
            MmkvHolder.putBoolean("key_dlink_fetched", true);
            if (!MmkvHolder.getBoolean("key_dlink_done", false)) {
                boolean hasLink = MmkvHolder.getString("key_dlink_link").length() > 0;
                // No lookup is made when a link is already stored or the done flag is set.
                if (!hasLink) {
                    StartupCallback startup = new StartupCallback(0);
                    int linkFlag = com.facebook.applinks.b_2.d;
                    com.facebook.internal.i0_2.d(context, "context");
                    com.facebook.internal.h0_2 utility = com.facebook.internal.h0_2.a;
                    com.facebook.internal.i0_2.d(context, "context");
                    String appId = sdk.SdkConfig.getAppId();
                    // The background task receives the application context instead of the caller's
                    // context.
                    Context applicationContext = context.getApplicationContext();
                    sdk.SdkConfig.getExecutor().execute(new com.facebook.applinks.a_2(applicationContext, appId, startup));
                }
            }
        }
    }

    public static void fetchRemoteConfig() {
        // Returns at once while a fetch is in flight. Only RemoteConfigFetchListener clears the
        // flag.
        if (!configFetching.compareAndSet(false, true)) {
            return;
        }
        remoteconfig.RemoteConfigSettings settings = new remoteconfig.RemoteConfigSettings(new remoteconfig.RemoteConfigSettings.Builder());
        remoteconfig.RemoteConfigInstance context = components.ComponentRegistry.get().with(remoteconfig.FetchService.class).build();
        context.getClass();
        configtasks.FetchCallable callable = new configtasks.FetchCallable(1, context, settings);
        Executor executor = context.executor;
        Tasks.call(executor, callable);
        com.google.firebase.remoteconfig.internal.b_2 fetchHandler = context.fetchHandler;
        com.google.firebase.remoteconfig.internal.c_2 fetchSettings = fetchHandler.h;
        fetchSettings.getClass();
        long defaultInterval = com.google.firebase.remoteconfig.internal.b_2.j;
        long minimumFetchInterval = fetchSettings.a.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
        HashMap hashMap = new HashMap<>(fetchHandler.i);
        hashMap.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Task task2 = fetchHandler.f.b();
        configfetch.FetchContinuation fetchCallable = new configfetch.FetchContinuation(fetchHandler, minimumFetchInterval, hashMap);
        // The listener is attached last, so it runs after the whole chain completes, success or
        // failure.
        task2.continueWithTask(fetchHandler.c, fetchCallable).onSuccessTask(executors.TaskExecutor.INSTANCE, new sdk.TaskStep(4)).onSuccessTask(executor, new configsteps.ConfigStep(context)).addOnCompleteListener(new RemoteConfigFetchListener(context));
    }

}
