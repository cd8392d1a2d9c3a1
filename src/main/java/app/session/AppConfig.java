/*
 * One shared, mutable set of fields with no synchronization; callers fill instance before
 * configure reads it.
 */
package app.session;

import java.util.HashSet;

/**
 * Settings handed to AttributionManager.configure. Empty values keep what an earlier configure
 * stored.
 */
public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public String deviceId;
    public int version;
    public String userId;
    public String devKey;
    public String token;
    public String secret;
    public boolean firstLaunch;
    /**
     * The set itself never changes, but its contents do; callers add to it and remove from it.
     */
    public final HashSet<String> excludedActivities = new HashSet<>();
}
