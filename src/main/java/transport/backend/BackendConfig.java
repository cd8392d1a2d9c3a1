package transport.backend;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * Holds a name together with the same context and two clocks that CreationContext carries.
 */
@AutoValue
public abstract class BackendConfig {

    /** @return the name. */
    @NonNull
    public abstract String getName();

    /** @return the application {@link Context}. */
    public abstract Context getApplicationContext();

    /** @return the clock that provides the wall time. */
    public abstract l9.a_2 getWallClock();

    /** @return the clock that provides the uptime. */
    public abstract l9.a_2 getUptimeClock();

}
