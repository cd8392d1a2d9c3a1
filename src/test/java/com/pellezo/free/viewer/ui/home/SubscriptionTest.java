/*
 * Covers the VIP screen opened from home's VIP button, and the start-up of a user the server holds
 * as subscribed. The LocalServer rule keeps the server's users, which the last test edits. setUp
 * puts back static billing, cloud and dialog flags before each test restarts the app. The last
 * test sets AdConfig.premium, so tearDown clears it.
 */
package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellezo.free.viewer.AdsHost;
import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.LocalServer;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.other.subscription.SubscriptionActivity;
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity;
import com.pellezo.free.viewer.ui.reader.ReaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingManager;
import app.billing.CloudApi;
import app.billing.MmkvHolder;
import app.databinding.SubscriptionBinding;
import billingsdk.BillingHub;
import config.AdConfig;
import util.ShareHelper;

/** The VIP subscription: the plans from home's VIP button, buying one, no connection, and a subscribed user. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    @Rule
    public final LocalServer server = new LocalServer();

    @Before
    public void setUp() throws Exception {
        HomeHost.reset();
        HomeHost.grantStorage();
        // These fields are static, so values left by a previous test would otherwise carry into
        // the new start: a pending token request, a started billing client or a ready connection.
        CloudApi.tokenRequesting = false;
        CloudApi.userIdSaved = false;
        BillingManager.initialized.set(false);
        BillingHub.instance.client.started.set(false);
        BillingHub.instance.client.connection.ready = false;
        BillingHub.instance.client.connection.pendingCallback = null;
        SubscriptionActivity.Companion.setDialogShown(false);
    }

    @After
    public void tearDown() {
        AdConfig.premium = false;
    }

    /** Starts the app and opens home from its title page. */
    private static ReaderHomeActivity startApp() throws Exception {
        Host.start(Host.launcherIntent());
        // The launcher opens a first screen; runUntilStarted returns it and startFrom goes on from
        // there to home.
        return HomeHost.startFrom(Host.start(Host.runUntilStarted(5000)));
    }

    /** Starts the app and clicks home's VIP button. */
    private static SubscriptionActivity openFromHome() throws Exception {
        startApp().getBinding().vipButton.performClick();
        SubscriptionActivity screen = (SubscriptionActivity) Host.start(shadowOf(HomeHost.app()).getNextStartedActivity());
        Host.run(300);
        return screen;
    }

    @Test
    public void theScreenShowsThePlansWithTheirPricesAndWeeklyEquivalents() throws Exception {
        SubscriptionBinding binding = (SubscriptionBinding) openFromHome().binding;
        assertEquals(3, binding.planGroup.getChildCount());
        assertEquals("Weekly: $4.99 (4.99 a week)", ((RadioButton) binding.planGroup.getChildAt(0)).getText().toString());
        assertEquals("Monthly: $9.99 (2.50 a week)", ((RadioButton) binding.planGroup.getChildAt(1)).getText().toString());
        assertEquals("Yearly: $29.99 (0.57 a week)", ((RadioButton) binding.planGroup.getChildAt(2)).getText().toString());
        // The buy button is enabled once the plans are shown.
        assertTrue(binding.buyButton.isEnabled());
        // Opened from home, the close only closes.
        shadowOf(HomeHost.app()).clearNextStartedActivities();
        binding.closeButton.performClick();
        assertNull(shadowOf(HomeHost.app()).getNextStartedActivity());
    }

    @Test
    public void buyingReportsNotPaidAndTheUserStaysFree() throws Exception {
        SubscriptionActivity screen = openFromHome();
        SubscriptionBinding binding = (SubscriptionBinding) screen.binding;
        binding.planGroup.check(3);
        binding.buyButton.performClick();
        Host.run(300);
        // After the purchase returns, the status reads subs_not_paid, the screen stays open and
        // premium stays false.
        assertEquals(screen.getString(R.string.subs_not_paid), binding.statusText.getText().toString());
        assertFalse(screen.isFinishing());
        assertFalse(AdConfig.premium);
    }

    @Test
    public void withoutAConnectionTheScreenSaysSoAndCloses() throws Exception {
        // With no active network the screen records the failure at once, toasts subs_no_connection
        // and finishes.
        shadowOf(HomeHost.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SubscriptionActivity screen = openFromHome();
        assertTrue(screen.getConnectionFailed());
        assertEquals(screen.getString(R.string.subs_no_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aUserSubscribedOnTheServerIsVipAfterTheStartAndSeesNoAds() throws Exception {
        AdsHost.reset();
        // Logs in against the local server with the app's own request builder, so the test gets a
        // token and user id the app accepts.
        okhttp3.Request login = CloudApi.buildRequest(CloudApi.INSTANCE, "/user/login",
                "{\"type\":\"1\",\"open_id\":\"g-100\",\"open_token\":\"id-token-100\",\"name\":\"Ann Lee\"}", null, 12);
        JsonObject data;
        try (okhttp3.Response response = CloudApi.getClient().newCall(login).execute()) {
            data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
        // Storing the token under KEY_USER_TOKEN makes the app start as this logged-in user.
        MmkvHolder.putString("KEY_USER_TOKEN", data.get("token").getAsString());
        // Expiry is now plus 86,400,000 ms, one day ahead, so the server treats the subscription
        // as active.
        server.get().users.get(data.get("user_id").getAsLong()).subscriptionExpireTime = System.currentTimeMillis() + 86_400_000L;

        // First run with a PDF from another app: the language picker sends the VIP user to the VIP
        // screen, whose close goes on to home with the document, and home opens it.
        Uri sent = FileProvider.getUriForFile(Host.context(), ShareHelper.AUTHORITY, ReaderHost.pdf("sent.pdf"));
        Host.start(new Intent(Intent.ACTION_VIEW).setDataAndType(sent, "application/pdf"));
        // The splash's subscription check answers on OkHttp's thread; the app goes on while the splash shows.
        for (int i = 0; i < 100 && !AdConfig.premium; i++) {
            Thread.sleep(50);
        }
        // Follows the splash to the next screen it starts.
        Host.start(Host.runUntilStarted(5000));
        Host.start(Host.runUntilStarted(3000)).findViewById(R.id.fc).performClick();
        SubscriptionActivity screen = (SubscriptionActivity) Host.start(Host.runUntilStarted(1000));
        ((SubscriptionBinding) screen.binding).closeButton.performClick();
        ReaderHomeActivity home = (ReaderHomeActivity) Host.start(Host.runUntilStarted(1000));
        assertTrue(AdConfig.premium);
        // Both ad slots must be GONE for a premium user.
        assertEquals(View.GONE, home.getBinding().bannerLayout.getVisibility());
        assertEquals(View.GONE, home.getBinding().nativeAdContainer.getVisibility());
        // Home then opens the sent PDF in the reader by itself, within 3 s.
        assertEquals(PDFReaderActivity.class.getName(), Host.runUntilStarted(3000).getComponent().getClassName());
    }
}
