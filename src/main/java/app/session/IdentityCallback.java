/*
 * Each reported id goes into AppConfig in memory and into KeyValueStore.
 */
package app.session;

import identity.IdentityManager;
import util.KeyValueStore;

/** Keeps the customer id identity reports as the configured user id. */
public final class IdentityCallback implements IdentityManager.Callback {
    public final AttributionManager manager;

    public IdentityCallback(AttributionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCustomerId(String customerId) {
        // The in-memory copy is updated first, so later reads in this process get the new id even
        // before the store is written.
        AppConfig.instance.userId = customerId;
        KeyValueStore.putString("R8c5v55N", customerId);
    }
}
