/*
 * One shared instance hands out the device id. The first call makes a random UUID and stores it;
 * later calls read back the stored value, so the id lasts as long as the store's data. The
 * customer id is the same string.
 */
package identity;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import util.KeyValueStore;

/**
 * The install's identity: a device id made once and kept in the store (the attribution setup may
 * hand one in first), which also serves as the customer id reported to attribution.
 */
public final class IdentityManager {
    public static final IdentityManager instance = new IdentityManager();

    public interface Callback {
        void onCustomerId(String customerId);
    }

    /**
     * synchronized so that two first calls can't each make and store a different UUID.
     */
    public synchronized String getDeviceId() {
        String id = KeyValueStore.getString("B1INEY8yp", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            KeyValueStore.putString("B1INEY8yp", id);
        }
        return id;
    }

    public String getCustomerId() {
        return getDeviceId();
    }

    /** Asks the app's server for a token for this install (see app.billing.TokenRequestAction). */
    public void requestToken(Function0<Unit> request) {
        request.invoke();
    }

    public void register(Context context, Callback callback) {
        String customerId = getCustomerId();
        // The id is delivered at once on the calling thread; a null callback is allowed and
        // skipped.
        if (callback != null) {
            callback.onCustomerId(customerId);
        }
    }
}
