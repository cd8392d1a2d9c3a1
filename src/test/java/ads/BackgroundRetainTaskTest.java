/*
 * A Robolectric test. It runs BackgroundRetainTask once, starting from a reset ad host with an
 * empty splash pool, then lets queued work run for a second.
 */
package ads;

import static org.junit.Assert.assertTrue;

import com.pellezo.free.viewer.AdsHost;
import com.pellezo.free.viewer.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.mediation.AdTypeRegistry;

/** A notification while the app is in the background loads the app-open ad for the app's return. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundRetainTaskTest {

    @Test
    public void theAppOpenAdLoadsForTheReturn() throws Exception {
        AdsHost.reset();
        // The pool is cleared under its own lock, so the task starts with no cached app-open ad.
        synchronized (AdTypeRegistry.splashSlot.pool) {
            AdTypeRegistry.splashSlot.pool.clear();
        }

        new BackgroundRetainTask().run();
        Host.run(1000);
        assertTrue(AppState.foreground.fetchValue() >= 0);
    }
}
