/*
 * Holds one load's open-measurement state: trackEvent overwrites the last state, and start stores
 * the payload and marks measurement started; nothing here resets started.
 */
package ads.om;

import ads.mediation.LoadState;

/**
 * The open-measurement record of one ad load: its last load state, and whether its video
 * measurement has started.
 */
public final class OmAdSession {
    public LoadState state = LoadState.OM_PENDING;
    public Object payload;
    public boolean started;

    public void trackEvent(LoadState event) {
        state = event;
    }

    public void start(Object payload) {
        this.payload = payload;
        started = true;
    }
}
