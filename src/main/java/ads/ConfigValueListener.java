/*
 * When an identity id becomes ready, stores it as both the primary and the secondary session id.
 */
package ads;

import identity.IdentityManager;

import mediation.SessionIds;

public final class ConfigValueListener implements IdentityManager.IdentityListener {
    @Override
    public void onIdReady(String id) {
        SessionIds.primaryId = id;
        SessionIds.secondaryId = id;
    }
}
