package app.ads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain class: [subscription] completes the VIP state. premium is whether the user has paid, as
 * the server's user info says (CloudApi.applyUserInfo); listeners are told when it changes.
 */
public final class AdConfig {
    public static volatile boolean premium;
    public static final List<AdListener> listeners = new CopyOnWriteArrayList<>();
}
