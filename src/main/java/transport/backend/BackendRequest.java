/*
 * Holds a batch of events plus an optional extra payload and gives it value semantics. Two
 * requests are equal when their event iterables are equal and their payloads hold the same bytes,
 * and the hash and string forms are built from those same two values.
 */
package transport.backend;

import androidx.annotation.Nullable;

import c9.n_2;

import java.util.Arrays;

public final class BackendRequest extends BackendRequestBase {
    public final Iterable<n_2> events;
    public final byte[] extras;

    public BackendRequest(Iterable events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    public BackendRequest() {
        throw null;
    }

    /** get all events for this request */
    @Override
    public final Iterable<n_2> getEvents() {
        return events;
    }

    /** get the extra data for this request */
    @Override
    @Nullable
    public final byte[] getExtras() {
        return extras;
    }

    /**
     * Accepts any BackendRequestBase and compares payloads by content, so two null payloads also
     * match; events must be non-null here.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendRequestBase) {
            BackendRequestBase other = (BackendRequestBase) o;
            if (events.equals(other.getEvents())) {
                byte[] otherExtras = other instanceof BackendRequest
                        ? ((BackendRequest) other).extras
                        : other.getExtras();
                if (Arrays.equals(extras, otherExtras)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Arrays.hashCode gives 0 for a null payload, which keeps the hash consistent with equals for
     * requests without extras.
     */
    @Override
    public final int hashCode() {
        return (events.hashCode() ^ 0xf4243) * 1000003 ^ Arrays.hashCode(extras);
    }

    @Override
    public final String toString() {
        return "BackendRequest{events=" + events + ", extras=" + Arrays.toString(extras) + "}";
    }
}
