/*
 * Holds the session and placement id it was built for. It adds no methods of its own, so it
 * records these two values and nothing more.
 */
package ads.mediation;

import com.anythink.core.api.ATAdSourceStatusListener;

import app.session.AdSession;

/**
 * TopOn's per-source status listener for one placement of a TopOn adapter. The stand-in TopOn
 * reports no source statuses, so it has nothing to act on.
 */
public final class AdSourceStatusListener implements ATAdSourceStatusListener {
    public final AdSession adapter;
    public final String placementId;

    public AdSourceStatusListener(AdSession adapter, String placementId) {
        this.adapter = adapter;
        this.placementId = placementId;
    }
}
