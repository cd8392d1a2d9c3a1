/*
 * Pairs a fixed receiver with a service's Bundle replies; Receiver has a single method, so it can
 * be given as a lambda.
 */
package connector;

import android.os.Bundle;

/**
 * Holds the receiver that a service reply (a Bundle) is handed to.
 */
public final class ResultHolder {
    public final Receiver receiver;

    public ResultHolder(Receiver receiver) {
        this.receiver = receiver;
    }

    public interface Receiver {
        void onBundle(Bundle bundle);
    }
}
