package transport.backend;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class BackendResponseBase {

    /**
     * BackendResponse rejects 0 here, so stored statuses are nonzero.
     */
    public abstract int getStatus();

    /** Time to wait till next request. */
    public abstract long getNextRequestWaitMillis();

}
