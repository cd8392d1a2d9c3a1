package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

import app.databinding.HomeBinding;
import config.AdConfig;

/** Home's ads: the banner and native ad on home, the app-open ad on the app's return; none for a VIP. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {

    @Before
    public void setUp() throws Exception {
        HomeHost.reset();
        HomeHost.grantStorage();
        AdsHost.reset();
    }

    @After
    public void tearDown() {
        AdConfig.premium = false;
    }

    @Test
    public void homeShowsTheBannerAndTheNativeAd() throws Exception {
        HomeBinding binding = (HomeBinding) HomeHost.start().getBinding();

        assertEquals(View.VISIBLE, binding.bannerLayout.getVisibility());
        assertEquals(1, binding.bannerLayout.getChildCount());
        assertEquals(View.VISIBLE, binding.nativeAdContainer.getVisibility());
        View title = binding.nativeAdContainer.findViewById(R.id.bf);
        assertTrue(((TextView) title).getText().length() > 0);
    }

    private static ActivityController<ReaderHomeActivity> openHome() throws Exception {
        ActivityController<ReaderHomeActivity> home = Robolectric.buildActivity(ReaderHomeActivity.class).setup();
        Host.run(1500);
        return home;
    }

    /** Home, the app's only screen, stopped and started again: what the app opens then, or null. */
    private static Intent leaveAndReturn(ActivityController<ReaderHomeActivity> home) throws Exception {
        shadowOf(HomeHost.app()).clearNextStartedActivities();
        home.pause().stop();
        Host.run(500);
        home.restart().resume();
        Host.run(1000);
        return shadowOf(HomeHost.app()).getNextStartedActivity();
    }

    @Test
    public void leavingAndReturningShowsTheAppOpenAd() throws Exception {
        assertEquals(AdActivity.class.getName(), leaveAndReturn(openHome()).getComponent().getClassName());
    }

    @Test
    public void aVipUserSeesNoAds() throws Exception {
        AdConfig.premium = true;
        ActivityController<ReaderHomeActivity> home = openHome();
        HomeBinding binding = (HomeBinding) home.get().getBinding();
        assertEquals(View.GONE, binding.bannerLayout.getVisibility());
        assertEquals(View.GONE, binding.nativeAdContainer.getVisibility());
        assertNull(leaveAndReturn(home));
    }
}
