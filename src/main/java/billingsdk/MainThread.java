/*
 * One Handler on the main looper, created when the class loads; the private constructor prevents
 * instances.
 */
package billingsdk;

import android.os.Handler;
import android.os.Looper;

/** The main thread, on which the billing module answers the screens. */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }
}
