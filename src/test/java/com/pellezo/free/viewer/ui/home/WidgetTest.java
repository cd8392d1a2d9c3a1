/*
 * Places the quick-entrance widget through Robolectric's widget manager and clicks one of its
 * tiles. It then follows the started screens through the splash to home. setUp resets home and the
 * scan session, grants storage and sets the app language to en before any tile is tapped.
 */
package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.widget.QuickEntranceWidget;
import com.google.mlkit.vision.documentscanner.DocumentScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.billing.MmkvHolder;
import app.scan.flow.ScanSession;

/** The home-screen widget's tiles: each opens the app through the splash, at its own place. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Before
    public void setUp() throws Exception {
        HomeHost.reset();
        ScanSession.reset();
        HomeHost.grantStorage();
        MmkvHolder.putString("key_app_language", "en");
    }

    /** Taps a tile of a widget on the home screen and follows the app from the splash to home. */
    private static ReaderHomeActivity tap(int tile) throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(HomeHost.app()));
        // Each call inflates widget_quick_entrance into a real view tree under a new widget id, so
        // its tiles can be clicked.
        int id = widgets.createWidget(QuickEntranceWidget.class, R.layout.widget_quick_entrance);
        widgets.getViewFor(id).findViewById(tile).performClick();
        // Three starts: the tile's own intent, the screen that leads to within 5 s, and home
        // within 3 s; landing anywhere else fails the cast to ReaderHomeActivity.
        Host.start(shadowOf(HomeHost.app()).getNextStartedActivity());
        Host.start(Host.runUntilStarted(5000));
        ReaderHomeActivity home = (ReaderHomeActivity) Host.start(Host.runUntilStarted(3000));
        Host.run(300);
        return home;
    }

    @Test
    public void thePdfTileOpensHomeOnThePdfTab() throws Exception {
        ReaderHomeActivity home = tap(R.id.tv_pdf);
        // The tab title is the first part of the getTabs() pair at the ViewPager's current index.
        assertEquals("PDF", home.getTabs().get(home.binding.viewPager.getCurrentItem()).getFirst());
    }

    @Test
    public void theScanTileStartsAScan() throws Exception {
        ReaderHomeActivity home = tap(R.id.img_scan);
        // The scan tile must make home start ML Kit's DocumentScanActivity for a result.
        Intent scanner = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(DocumentScanActivity.class.getName(), scanner.getComponent().getClassName());
    }
}
