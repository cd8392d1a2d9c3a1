package transport.backend;

import androidx.annotation.Nullable;

import c9.n_2;

import com.google.auto.value.AutoValue;

/**
 * BackendRequest implements this contract, with equality on events and extras content.
 */
@AutoValue
public abstract class BackendRequestBase {

    /** Returns all events to be sent. */
    public abstract Iterable<n_2> getEvents();

    /** Returns the extra payload, if any. */
    @Nullable
    public abstract byte[] getExtras();
}
