/*
 * Starts two one-shot background lookups, each guarded by its own atomic flag: a deferred
 * deep-link fetch and a remote-config fetch. Nothing here clears the deep-link flag. The config
 * flag is cleared by the fetch listener when the fetch completes.
 */
package app.billing;

import android.content.Context;

import com.facebook.applinks.AppLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigLoader {

    @NotNull
    public static final AtomicBoolean deepLinkRequested = new AtomicBoolean(false);

    @NotNull
    public static final AtomicBoolean configFetching = new AtomicBoolean(false);

    public static void fetchDeepLink(@NotNull Context context) {
        if (!deepLinkRequested.compareAndSet(false, true)) {
            return;
        }
        // While the stored flags persist, the deferred lookup is made at most once. It is skipped
        // once attempted, once marked done, or when a link is already saved.
        if (!MmkvHolder.getBoolean("key_dlink_fetched", false)) {
            MmkvHolder.putBoolean("key_dlink_fetched", true);
            if (!MmkvHolder.getBoolean("key_dlink_done", false)) {
                boolean hasLink = MmkvHolder.getString("key_dlink_link").length() > 0;
                if (!hasLink) {
                    StartupCallback startup = new StartupCallback(0);
                    // The lookup runs on the SDK's executor and reports to startup.
                    AppLinkData.fetchDeferredAppLinkData(context, startup);
                }
            }
        }
    }

    public static void fetchRemoteConfig() {
        if (!configFetching.compareAndSet(false, true)) {
            return;
        }
        FirebaseRemoteConfig context = FirebaseRemoteConfig.getInstance();
        // Default settings are applied before the fetch starts, without waiting for
        // setConfigSettingsAsync to finish.
        context.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        context.fetchAndActivate().addOnCompleteListener(new RemoteConfigFetchListener(context));
    }

}
