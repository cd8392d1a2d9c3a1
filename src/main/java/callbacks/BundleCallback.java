/*
 * The single method, named a, receives the whole Bundle.
 */
package callbacks;

import android.os.Bundle;

/**
 * Hears a reply that comes as a Bundle.
 */
public interface BundleCallback {
    void a(Bundle bundle);
}
