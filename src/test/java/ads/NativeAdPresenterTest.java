/*
 * A Robolectric test of NativeAdPresenter.showNativeAd with a CompactNativeAdView in a FrameLayout
 * content view. The first call, with an empty native pool, returns null, and the listener later
 * hears onAdLoaded. The second call returns a result and fills the card's R.id.bf text.
 */
package ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pellezo.free.viewer.AdsHost;
import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.mediation.AdTypeRegistry;
import billing.AdHelper;

/**
 * The language picker's native ad ("language_select", compact card): with none cached yet, the
 * picker's listener hears once one has loaded, and its next call shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdPresenterTest {

    @Test
    public void aMissedNativeAdIsToldOnceLoadedAndShowsNextTime() throws Exception {
        AdsHost.reset();
        // Clearing the native pool under its lock ensures the first call finds nothing cached.
        synchronized (AdTypeRegistry.nativeSlot.pool) {
            AdTypeRegistry.nativeSlot.pool.clear();
        }
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(picker);
        picker.setContentView(container);
        AtomicBoolean loaded = new AtomicBoolean();
        AdHelper.Listener listener = new AdHelper.Listener(2) {
            @Override
            public void onAdLoaded() {
                loaded.set(true);
            }
        };

        CompactNativeAdView card = new CompactNativeAdView(picker);
        assertNull(NativeAdPresenter.showNativeAd(picker, container, card, "language_select", true, listener));
        // One second of Host.run is the window in which the load must complete.
        Host.run(1000);
        assertTrue(loaded.get());

        assertNotNull(NativeAdPresenter.showNativeAd(picker, container, card, "language_select", false, listener));
        // Host.run(500) lets posted work run before the card's text is read; any non-empty text
        // passes.
        Host.run(500);
        assertTrue(((TextView) container.findViewById(R.id.bf)).getText().length() > 0);
    }
}
