/*
 * Holds the premium flag and the ad listeners as static state; the class has no instances.
 */
package config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.AdListener;

/** The user's ad settings. */
public final class AdConfig {
    /**
     * A VIP (subscribed) user: no placement shows an ad. Set from the server's user info
     * (CloudApi.applyUserInfo); listeners are told when it changes.
     */
    public static volatile boolean premium;
    /**
     * A copy-on-write list, so listeners can be added or removed while others are being notified.
     */
    public static final List<AdListener> listeners = new CopyOnWriteArrayList<>();

    private AdConfig() {
    }
}
