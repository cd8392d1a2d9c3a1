/*
 * Writes one flag to the key-value store; start does nothing else.
 */
package deeplink;

import app.billing.MmkvHolder;

/** Marks the deferred deep link as received, so later starts don't look it up again. */
public final class DeepLinkFlow {

    public static void start() {
        MmkvHolder.putBoolean("key_dlink_done", true);
    }
}
