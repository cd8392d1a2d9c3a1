package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdActivity;
import com.pellezo.free.viewer.AdsHost;
import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import adstandin.StandInAds;
import ads.AdsSettings;
import ads.InterstitialHelper;
import ads.mediation.AdPriceCache;
import app.databinding.HomeBinding;
import config.AdConfig;

/**
 * Home's ads: the banner and native ad on home, the app-open ad on the app's return, their reports in
 * the event log; none for a VIP.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAdsTest {

    private static final String INTERSTITIAL_UNIT = AdsSettings.INTERSTITIAL_ID + "-admob";

    @Before
    public void setUp() throws Exception {
        HomeHost.reset();
        // Grants storage access and marks the scan hint and the default-app offer as seen, so no
        // start-up prompt is pending while the ads are checked.
        HomeHost.grantStorage();
        AdsHost.reset();
    }

    @After
    public void tearDown() {
        // Both values are static, so they survive into later tests: premium left on would hide
        // every ad, and a leftover price would change the next interstitial's reported value.
        AdConfig.premium = false;
        StandInAds.prices.remove(INTERSTITIAL_UNIT);
    }

    @Test
    public void homeShowsTheBannerAndTheNativeAdBelowTheListsLastRow() throws Exception {
        // Nine files give the TXT tab nine rows, at positions 0 to 8, for the last-row check
        // below.
        for (int i = 1; i <= 9; i++) {
            HomeHost.place("Documents/note" + i + ".txt", "note " + i);
        }
        ReaderHomeActivity home = HomeHost.start();
        HomeBinding binding = (HomeBinding) home.getBinding();

        assertEquals(View.VISIBLE, binding.bannerLayout.getVisibility());
        // Exactly one child means the container holds the single loaded banner view.
        assertEquals(1, binding.bannerLayout.getChildCount());
        // A standard banner, 50 dp high.
        assertEquals(Math.round(50 * home.getResources().getDisplayMetrics().density), binding.bannerLayout.getHeight());
        assertEquals(View.VISIBLE, binding.nativeAdContainer.getVisibility());
        // The view found inside the native container is read as text; non-empty text shows the
        // native ad's content was filled in, not only laid out.
        View title = binding.nativeAdContainer.findViewById(R.id.bf);
        assertTrue(((TextView) title).getText().length() > 0);

        // Every row can be scrolled into view above the ads (a scroll of the list folds the app bar).
        binding.appBar.setExpanded(false, false);
        // The tab's index isn't fixed, so the pager is switched to whichever tab is titled TXT.
        for (int i = 0; i < home.getTabs().size(); i++) {
            if (home.getTabs().get(i).getFirst().equals("TXT")) binding.viewPager.setCurrentItem(i, false);
        }
        RecyclerView list = HomeHost.tab(home, "TXT").binding.listView;
        assertEquals(9, list.getAdapter().getItemCount());
        // RecyclerView binds only rows near the viewport, so the list is scrolled to row 8 and
        // given 500 ms to lay out before positions are read.
        list.scrollToPosition(8);
        Host.run(500);
        // The screenshot is only written to disk; no assertion reads it.
        Host.screenshot(home, new File("target/screens/home-ads.png"));
        View last = list.getLayoutManager().findViewByPosition(8);
        int[] row = new int[2];
        int[] ads = new int[2];
        last.getLocationOnScreen(row);
        binding.nativeAdContainer.getLocationOnScreen(ads);
        // Both values are screen coordinates. For example, a row at y=1500 that is 120 high ends
        // at 1620, so it passes only if the ad container starts at 1620 or lower. The message
        // shows both values when it fails.
        assertTrue(row[1] + last.getHeight() + " > " + ads[1], row[1] + last.getHeight() <= ads[1]);
    }

    /**
     * Home's banner and an interstitial (as a reader's close shows it): their load and show reports
     * reach the event log, and the interstitial's paid value, its unit's price, teaches the unit's floor.
     */
    @Test
    public void theAdReportsReachTheEventLogAndThePaidValueTheFloor() throws Exception {
        // Gives the unit a price of 7.0 and drops any cached entry for it, so the floor read at
        // the end can only come from this test's paid report.
        StandInAds.prices.put(INTERSTITIAL_UNIT, 7.0);
        AdPriceCache.cache.remove(INTERSTITIAL_UNIT);
        ReaderHomeActivity home = HomeHost.start();
        // Shows the interstitial the way a reader's close does; the callback returns Unit.INSTANCE
        // because it stands in for a Kotlin function type.
        InterstitialHelper.showInterstitial(home, "close_file_1", "close_file_2", "close_file", () -> kotlin.Unit.INSTANCE);
        // The show starts an AdActivity; it is built from that intent, then finished and torn down
        // as a user closing the ad would, so the show's reports can fire.
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, shadowOf(HomeHost.app()).getNextStartedActivity()).setup();
        ad.get().finish();
        ad.pause().stop().destroy();
        Host.run(100);

        // Analytics events reach the log under the FirebaseAnalytics tag as lines of the form
        // "event <name> ...".
        List<String> log = ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(l -> l.msg).collect(Collectors.toList());
        // Every report must appear for each of the two placement strings; a line counts only if it
        // starts with the event name and contains that placement.
        for (String placement : new String[] {"qpk5=12", "qpk5=36"}) {
            for (String report : new String[] {"should_show", "instance_request_result", "ping_back_v2", "show_request", "show_result"}) {
                assertTrue(report + " " + placement, log.stream().anyMatch(l -> l.startsWith("event " + report + " ") && l.contains(placement)));
            }
        }
        // A zero delta means the floor must equal the paid value exactly, 7.0.
        assertEquals(7.0, AdPriceCache.getOrCreate(INTERSTITIAL_UNIT).getFloorPrice(), 0.0);
    }

    /**
     * Builds home directly rather than through the title page, and keeps the controller so the
     * tests can drive its lifecycle; 1500 ms lets start-up work finish.
     */
    private static ActivityController<ReaderHomeActivity> openHome() throws Exception {
        ActivityController<ReaderHomeActivity> home = Robolectric.buildActivity(ReaderHomeActivity.class).setup();
        Host.run(1500);
        return home;
    }

    /** Home, the app's only screen, stopped and started again: what the app opens then, or null. */
    private static Intent leaveAndReturn(ActivityController<ReaderHomeActivity> home) throws Exception {
        // Drops activities started earlier, so the intent read at the end can only come from the
        // return.
        shadowOf(HomeHost.app()).clearNextStartedActivities();
        // The app goes to the background and then comes back, with time after each step for the
        // lifecycle callbacks to act.
        home.pause().stop();
        Host.run(500);
        home.restart().resume();
        Host.run(1000);
        return shadowOf(HomeHost.app()).getNextStartedActivity();
    }

    @Test
    public void leavingAndReturningShowsTheAppOpenAd() throws Exception {
        // An app-open ad is shown through AdActivity, so that class name in the started intent
        // shows the ad was opened.
        assertEquals(AdActivity.class.getName(), leaveAndReturn(openHome()).getComponent().getClassName());
    }

    @Test
    public void aVipUserSeesNoAds() throws Exception {
        // Set before home is built so home sees it from the start; tearDown clears it again.
        AdConfig.premium = true;
        ActivityController<ReaderHomeActivity> home = openHome();
        HomeBinding binding = (HomeBinding) home.get().getBinding();
        assertEquals(View.GONE, binding.bannerLayout.getVisibility());
        assertEquals(View.GONE, binding.nativeAdContainer.getVisibility());
        // Null means nothing was started on the return, so no app-open ad either.
        assertNull(leaveAndReturn(home));
    }
}
