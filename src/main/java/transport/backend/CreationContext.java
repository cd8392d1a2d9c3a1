package transport.backend;

import android.content.Context;

/**
 * Holder for the application context and two clocks. Every field is final and set only by the
 * constructor.
 */
public final class CreationContext {
    /** The application {@link Context}. */
    public final Context applicationContext;

    /** The clock that provides the wall time. */
    public final l9.a_2 wallClock;

    /** The clock that provides the uptime. */
    public final l9.a_2 uptimeClock;

    public CreationContext(Context applicationContext, l9.a_2 wallClock, l9.a_2 uptimeClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
