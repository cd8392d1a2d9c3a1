/*
 * Keeps the mediation's process-wide settings and its last-click record in static fields. The
 * private constructor means no instance is ever made. The listener and click fields are volatile,
 * so a write on one thread is seen by others. units is read under its own lock in find.
 */
package ads.mediation;

import listener.AdErrorListener;
import model.AdStateSet;

/**
 * The mediation's settings and sinks: where event reports go, the network keys, the placements'
 * waterfalls and the reload rules. The app's ad configuration fills them in.
 */
public final class AdStateHolder {
    /** Sent with every report to tie it to this run of the app. */
    public static String requestId = "";
    public static String advertisingId = "";
    public static String tag = "";
    /** Receives the load and show reports. */
    public static volatile AdErrorListener eventListener;
    /** Receives the banner refresh reports. */
    public static volatile AdErrorListener errorListener;
    /** TopOn's app id (key), app key (value) and local strategy asset path (extra). */
    public static AdKeyPair keyPair;
    /** TradPlus's app id. */
    public static AdUnitId unit;
    /** Pangle's app id, held as the bridge's target. */
    public static AdEventBridge pangleConfig;
    public static final AdStateSet units = new AdStateSet();
    /** Reloads that start at minute 0 of an hour wait a random while first. */
    public static boolean reloadEnabled;
    public static boolean reloadOnHour;
    public static boolean fastRetry;
    /** The app is in the background (AppLifecycleObserver). */
    public static volatile boolean inBackground;
    /** The last ad click: when, which load report (the ad's) and under which run of the app. */
    public static volatile long lastTime;
    /**
     * Written together with lastTime and adId by BaseAdLoader.onAdClicked.
     */
    public static volatile model.AdErrorInfo errorInfo;
    public static volatile String adId = "";

    private AdStateHolder() {
    }

    /**
     * Reads the entry for a unit id while holding the units lock, so it cannot interleave with a
     * writer that also locks units.
     */
    public static AdStateSet.Entry find(String unitId) {
        synchronized (units) {
            return units.entries.get(unitId);
        }
    }
}
