package config;

/** The user's ad settings. */
public final class AdConfig {
    /** A VIP (subscribed) user: no placement shows an ad. */
    public static volatile boolean premium;

    private AdConfig() {
    }
}
