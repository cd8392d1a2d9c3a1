/*
 * A Robolectric test. showInterstitial on a plain activity starts AdActivity, and the action
 * passed in runs only after that activity is finished and torn down.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdActivity;
import com.pellezo.free.viewer.AdsHost;
import com.pellezo.free.viewer.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

/** The interstitial before a screen's action (closing the office reader): the action waits for the ad's close. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperTest {

    @Test
    public void theActionGoesOnOnceTheAdHasClosed() throws Exception {
        AdsHost.reset();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean closed = new AtomicBoolean();
        // The lambda returns kotlin.Unit.INSTANCE because the parameter is a Kotlin function type
        // called from Java.
        InterstitialHelper.showInterstitial(screen, "close_file_1", "close_file_2", "close_file", () -> {
            closed.set(true);
            return kotlin.Unit.INSTANCE;
        });
        // Robolectric records started activities instead of running them, so the ad's intent is
        // read back from the screen's shadow.
        Intent ad = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertFalse(closed.get());

        ActivityController<AdActivity> shown = Robolectric.buildActivity(AdActivity.class, ad).setup();
        // finish, followed by the remaining lifecycle steps, plays the ad being closed.
        shown.get().finish();
        shown.pause().stop().destroy();
        // Host.run(100) gives the close time to reach the action before the flag is checked.
        Host.run(100);
        assertTrue(closed.get());
    }
}
