/*
 * Tests home's start-up flow and its buttons: the storage dialog or the list's own allow view, the
 * notification request, the scan-hint overlay, the default PDF app offer, the app bar's collapse,
 * and the search and VIP buttons. Each test first sets the stored flags and system switches that
 * decide which prompt home shows, then starts it. Results are read from dialogs found by tag,
 * values stored in MmkvHolder, started intents and the analytics log. Settings pages are answered
 * with RESULT_CANCELED after the test turns the switch on, so home has to check the real state
 * itself.
 */
package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.other.subscription.SubscriptionActivity;
import com.pellezo.free.viewer.ui.search.DocSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import app.billing.AppState;
import app.billing.MmkvHolder;
import app.scan.flow.PendingRequests;
import viewer.dialogs.ConfirmDialogFragment;
import viewer.dialogs.PermissionDialog;
import viewer.dialogs.ResetDefaultFragment;
import viewer.dialogs.StoragePermissionDialog;
import java.io.File;

/** Home's own jobs: permissions, start-up prompts, app bar and buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        HomeHost.reset();
        // One docx file, so the DOC tab holds 1 once storage can be read and nothing before.
        HomeHost.place("Documents/plan.docx", "docx");
    }

    private static boolean logged(String event) {
        // True if any analytics line starts with "event " followed by the name.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("event " + event));
    }

    /** Answers the settings page home opened for a result. */
    private static Intent returnFromSettings(Activity home) {
        ShadowActivity shadow = shadowOf(home);
        // Takes the last intent started for a result and sends back RESULT_CANCELED with no data,
        // as leaving settings with back would; it returns the intent so its action can be checked.
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        return settings;
    }

    @Test
    public void storageAccessIsAskedOnTheFirstStart() throws Exception {
        // Access is denied and the scan hint is marked seen, so the only prompt in question is the
        // storage dialog.
        HomeHost.storageAccess(AppOpsManager.MODE_ERRORED);
        MmkvHolder.putBoolean("key_scan_hint_shown", true);
        ReaderHomeActivity home = HomeHost.start();
        StoragePermissionDialog ask = HomeHost.shown(home.getSupportFragmentManager(), StoragePermissionDialog.class);
        // Without access the RECENT list stays empty.
        assertEquals(0, HomeHost.count(home, "RECENT"));
        // Clicking this view of the dialog leads to the system settings page checked below.
        ask.getView().findViewById(R.id.fc).performClick();

        // Access is turned on while the user is away in settings; the result is still a cancel, so
        // the list filling to 1 shows home reads the switch itself.
        HomeHost.storageAccess(AppOpsManager.MODE_ALLOWED);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, returnFromSettings(home).getAction());
        Host.run(1500);
        assertEquals(1, HomeHost.count(home, "DOC"));
        // The stored ask counter is 1 after the first request.
        assertEquals(1, MmkvHolder.getInt("key_request_storage_perm", 0));
        assertTrue(logged("files_permissions_system_page_allow"));
    }

    @Test
    public void theListsAllowButtonAsksForStorageLater() throws Exception {
        HomeHost.storageAccess(AppOpsManager.MODE_ERRORED);
        MmkvHolder.putBoolean("key_scan_hint_shown", true);
        // A counter of 1 marks an earlier ask, so home shows no dialog and the DOC tab offers its
        // own allow view instead.
        MmkvHolder.putInt(1, "key_request_storage_perm");
        ReaderHomeActivity home = HomeHost.start();
        assertNull(HomeHost.shown(home.getSupportFragmentManager(), StoragePermissionDialog.class));
        View allow = HomeHost.tab(home, "DOC").getView().findViewById(R.id.et);
        // contentLayout is visible while access is missing and gone once the list has documents.
        assertEquals(View.VISIBLE, HomeHost.tab(home, "DOC").binding.contentLayout.getVisibility());
        allow.performClick();

        HomeHost.storageAccess(AppOpsManager.MODE_ALLOWED);
        returnFromSettings(home);
        Host.run(1500);
        assertEquals(1, HomeHost.count(home, "DOC"));
        assertEquals(View.GONE, HomeHost.tab(home, "DOC").binding.contentLayout.getVisibility());
    }

    @Test
    public void notificationsAreAskedOnceThenGuided() throws Exception {
        HomeHost.grantStorage();
        // With notifications off, home requests POST_NOTIFICATIONS at start and counts the ask
        // under SYSTEM_NOTIFICATION_COUNT.
        shadowOf(HomeHost.app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        ReaderHomeActivity home = HomeHost.start();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        assertEquals(1, MmkvHolder.getInt("SYSTEM_NOTIFICATION_COUNT", 0));

        // A grant result of -1 is PackageManager.PERMISSION_DENIED; after a denial home shows
        // PermissionDialog.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        assertNotNull(HomeHost.shown(home.getSupportFragmentManager(), PermissionDialog.class));
    }

    @Test
    public void collapsingTheAppBarDisablesTheToolbarButton() throws Exception {
        HomeHost.grantStorage();
        ReaderHomeActivity home = HomeHost.start();
        assertTrue(home.getBinding().toolbarButton.isEnabled());
        // Collapses without animation; the 300 ms run lets home react to the new offset and
        // disable the button.
        home.getBinding().appBar.setExpanded(false, false);
        Host.run(300);
        assertFalse(home.getBinding().toolbarButton.isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScanHintShowsOnceAndStartsAScan() throws Exception {
        HomeHost.grantStorage();
        MmkvHolder.putBoolean("key_scan_hint_shown", false);
        ReaderHomeActivity home = HomeHost.start();
        ViewGroup content = home.findViewById(android.R.id.content);
        // With the hint not yet seen, home adds the hint overlay as a second child of the content
        // root.
        assertEquals(2, content.getChildCount());
        assertTrue(PendingRequests.scanHintShowing);
        Host.screenshot(home, new File("target/screens/home-hint.png"));
        // Clicking this view of the overlay removes it, clears the showing flag, stores "home" as
        // the scan's source, logs the click and marks the hint seen.
        home.findViewById(R.id.fw).performClick();

        assertEquals(1, content.getChildCount());
        assertFalse(PendingRequests.scanHintShowing);
        assertEquals("home", MmkvHolder.getString("KEY_LAST_SCAN_FROM"));
        assertTrue(logged("hint_scan_button_click"));
        assertTrue(MmkvHolder.getBoolean("key_scan_hint_shown", false));
    }

    @Test
    public void backClosesTheScanHint() throws Exception {
        HomeHost.grantStorage();
        MmkvHolder.putBoolean("key_scan_hint_shown", false);
        ReaderHomeActivity home = HomeHost.start();
        // Back while the hint is up only removes the overlay; the activity doesn't finish.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, ((ViewGroup) home.findViewById(android.R.id.content)).getChildCount());
        assertFalse(home.isFinishing());
    }

    /** Makes the system name pkg as the app that opens the default-open PDF. */
    private static void defaultPdfApp(String pkg) {
        // Registers a resolve result for viewing the default-open PDF uri; its package decides the
        // prompt. With "android" home shows the confirm offer, and with another package the reset
        // dialog.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Viewer";
        shadowOf(HomeHost.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(AppState.defaultOpenUri), "application/pdf"), info);
    }

    @Test
    public void homeOffersToOpenPdfsAndGoesOnWhenCancelled() throws Exception {
        HomeHost.grantStorage();
        MmkvHolder.putBoolean("key_default_open_asked", false);
        shadowOf(HomeHost.app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        defaultPdfApp("android");
        ReaderHomeActivity home = HomeHost.start();
        ConfirmDialogFragment offer = HomeHost.shown(home.getSupportFragmentManager(), ConfirmDialogFragment.class);
        // No notification request has been made while the offer is open; it comes only after the
        // offer is answered.
        assertNull(shadowOf(home).getLastRequestedPermission());
        offer.getView().findViewById(R.id.cancel_button).performClick();
        Host.run(300);

        assertTrue(logged("set_default_open"));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void anotherDefaultAppIsCheckedAfterTheResetDialog() throws Exception {
        HomeHost.grantStorage();
        MmkvHolder.putBoolean("key_default_open_asked", false);
        defaultPdfApp("com.other.reader");
        ReaderHomeActivity home = HomeHost.start();
        ResetDefaultFragment reset = HomeHost.shown(home.getSupportFragmentManager(), ResetDefaultFragment.class);
        // The first click opens the other app's settings page, addressed as
        // package:com.other.reader.
        reset.getView().findViewById(R.id.fc).performClick();
        assertEquals(Uri.parse("package:com.other.reader"), shadowOf(HomeHost.app()).getNextStartedActivity().getData());
        reset.getView().findViewById(R.id.cancel_button).performClick();
        Host.run(300);

        // The key exists and is false; reading it with a default of true shows it really was
        // written as false.
        assertTrue(MmkvHolder.containsKey("s85oJKnP"));
        assertFalse(MmkvHolder.getBoolean("s85oJKnP", true));
        assertTrue(logged("clear_default_open_result"));
        // Closing the reset dialog clears the pending default-app request.
        assertNull(PendingRequests.defaultAppRequest);
    }

    @Test
    public void theSearchAndVipButtonsOpenTheirScreens() throws Exception {
        HomeHost.grantStorage();
        ReaderHomeActivity home = HomeHost.start();
        // The toolbar button opens search; the VIP button opens the subscription page and logs
        // both the click and the page's source.
        home.getBinding().toolbarButton.performClick();
        assertEquals(DocSearchActivity.class.getName(), shadowOf(HomeHost.app()).getNextStartedActivity().getComponent().getClassName());
        home.getBinding().vipButton.performClick();
        Intent vip = shadowOf(HomeHost.app()).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(logged("vip_button_click"));
        assertTrue(logged("enter_vip_page_source"));
    }
}
