/*
 * Tests the cloud end to end against LocalServer. setUp places four files in storage, three TXT
 * and one DOCX under Documents, starts home and sets the Google account property. signIn and
 * signInFrom sign in through the login screen, while uploadFromHome and openCloud act through
 * home's UI. kept, user, shown and toast read back what the server holds and what the app shows.
 * Every step advances the looper with Host.run, so the assertions follow completed transfers and
 * not wall time. tearDown clears the property and the in-memory session.
 */
package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.LocalServer;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.cloud.CloudFilesActivity;
import com.pellezo.free.viewer.ui.cloud.CloudLocalFilesActivity;
import com.pellezo.free.viewer.ui.cloud.CloudLoginGuideActivity;
import com.pellezo.free.viewer.ui.login.LoginActivity;
import com.pellezo.free.viewer.ui.other.subscription.SubscriptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.billing.CloudApi;
import app.billing.BillingManager;
import app.login.UserSession;
import notify.RefreshNotifier;
import server.CloudServer;
import viewer.dialogs.FileInfoDialog;
import viewer.dialogs.MessageDialog;

/** The cloud's files against the local server: uploads from home and from the cloud screen, the list, download, delete. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    @Rule
    public final LocalServer server = new LocalServer();

    private ReaderHomeActivity home;

    @Before
    public void setUp() throws Exception {
        HomeHost.reset();
        UserSession.INSTANCE.setSession(null);
        CloudApi.tokenRequesting = false;
        CloudApi.userIdSaved = false;
        // RefreshNotifier's listeners are static, so without this clearing, activities from
        // earlier tests would still be registered.
        RefreshNotifier.listeners.clear();
        HomeHost.grantStorage();
        // The contents are 10, 28, 5 and 8 bytes long. The usage figure of 38 B and the quota of
        // 20 below depend on these lengths.
        HomeHost.place("one.txt", "first file");
        HomeHost.place("two.txt", "second file, a little longer");
        HomeHost.place("three.txt", "third");
        HomeHost.place("Documents/letter.docx", "a letter");
        home = HomeHost.start();
        // Every test signs in with this one account, so the server holds one user at most, which
        // user relies on.
        System.setProperty("signin.google.account", "Ann Lee|ann@example.com|g-100|id-token-100|");
    }

    /** Signs in from home's avatar with a Google account (the sign-in stand-in). */
    private void signIn() throws Exception {
        home.binding.avatarButton.performClick();
        signInFrom((LoginActivity) Host.start(shadowOf(home).getNextStartedActivity()));
    }

    private static void signInFrom(LoginActivity login) throws Exception {
        login.binding.googleButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        Activity signIn = Host.start(started.intent);
        shadowOf(login).receiveResult(started.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        // Waits up to 4000 ms for the login screen to close, then fails the test unless a session
        // exists.
        for (int i = 0; i < 40 && !login.isFinishing(); i++) {
            Host.run(100);
        }
        assertTrue(UserSession.isSessionValid());
    }

    /** Leaves the app signed out for the tests after these (UserSession keeps its user in memory). */
    @After
    public void tearDown() {
        System.clearProperty("signin.google.account");
        UserSession.INSTANCE.setSession(null);
    }

    private CloudServer.User user() {
        // Returns the first user the server holds, which is the signed-in one, because only one
        // account ever signs in. It throws NoSuchElementException before any sign-in.
        return server.get().users.values().iterator().next();
    }

    /** The names of the user's files the server keeps. */
    private List<String> kept() {
        List<String> names = new ArrayList<>();
        // Lists only entries whose kept flag is set, in the order of the server's files map, and
        // the asserted lists depend on that order.
        for (CloudServer.StoredFile file : server.get().files.values()) {
            if (file.kept) {
                names.add(file.name);
            }
        }
        return names;
    }

    private static String toast() {
        // Reads the latest toast's text through its message TextView. It throws if no toast has
        // been shown since Robolectric last reset.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Uploads a document from its row in home's TXT tab, as its menu's upload does, and waits for the transfer. */
    private void uploadFromHome(String name) throws Exception {
        HomeHost.pause();
        // Rows are looked up by tab and by the name without its extension. The click opens a
        // FileInfoDialog in that tab's child fragment manager.
        HomeHost.row(home, "TXT", name).performClick();
        FileInfoDialog sheet = HomeHost.shown(HomeHost.tab(home, "TXT").getChildFragmentManager(), FileInfoDialog.class);
        sheet.getView().findViewById(R.id.action_upload).performClick();
        // 1500 ms of looper time lets the upload and its toast complete before the caller asserts.
        Host.run(1500);
    }

    /** Opens the cloud from home's cloud button. */
    private CloudFilesActivity openCloud() throws Exception {
        HomeHost.pause();
        home.binding.cloudButton.performClick();
        // When signed in, the cloud button starts CloudFilesActivity directly. 1000 ms then lets
        // the list load.
        CloudFilesActivity cloud = (CloudFilesActivity) Host.start(shadowOf(home).getNextStartedActivity());
        Host.run(1000);
        return cloud;
    }

    private static RecyclerView list(CloudFilesActivity cloud) {
        return cloud.binding.rvCloud;
    }

    private static List<String> shown(CloudFilesActivity cloud) throws Exception {
        RecyclerView list = list(cloud);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolls each position into view and runs the looper so the RecyclerView binds it.
            // findViewHolderForAdapterPosition returns null for a row that is not laid out.
            list.scrollToPosition(i);
            Host.run(50);
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name_text)).getText().toString());
        }
        return names;
    }

    private static View row(CloudFilesActivity cloud, int position) throws Exception {
        list(cloud).scrollToPosition(position);
        Host.run(50);
        return list(cloud).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aSignedOutUserSignsInFromTheGuideAndSeesTheCloud() throws Exception {
        home.binding.cloudButton.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Signed out, the button opens the login guide. The test builds the guide with a
        // controller so that it can pause and resume it later.
        assertEquals(CloudLoginGuideActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CloudLoginGuideActivity> guide = Robolectric.buildActivity(CloudLoginGuideActivity.class, intent).setup();
        guide.get().binding.button.performClick();
        signInFrom((LoginActivity) Host.start(shadowOf(guide.get()).getNextStartedActivity()));
        // Pausing and resuming the guide after sign-in makes it see the session, finish and start
        // the cloud screen.
        guide.pause().resume();

        assertTrue(guide.get().isFinishing());
        assertEquals(CloudFilesActivity.class.getName(), shadowOf(guide.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCloudListsTwoFilesUploadedFromHome() throws Exception {
        signIn();
        uploadFromHome("one");
        assertEquals(home.getString(R.string.cloud_uploaded), toast());
        uploadFromHome("two");

        CloudFilesActivity cloud = openCloud();
        // Newest first, because two was uploaded after one. 38 B is the 10 plus 28 bytes of the
        // two files.
        assertEquals(List.of("two.txt", "one.txt"), shown(cloud));
        assertEquals("38 B", cloud.binding.storageUsage.tvCloudUsed.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aThirdUploadFromThePickerAppearsAfterRefresh() throws Exception {
        signIn();
        uploadFromHome("one");
        uploadFromHome("two");
        CloudFilesActivity cloud = openCloud();
        assertEquals(2, list(cloud).getAdapter().getItemCount());

        cloud.binding.btnUpload.performClick();
        CloudLocalFilesActivity picker = (CloudLocalFilesActivity) Host.start(shadowOf(cloud).getNextStartedActivity());
        Host.run(500);
        // Each tab selected once, ending on Word's.
        for (int tab : new int[] {0, 3, 2, 1}) {
            picker.binding.tabLayout.getTabAt(tab).select();
            Host.screenshot(picker, new File("target/screens/picker-" + tab + ".png"));
        }
        Host.run(300);
        // After the loop ends on tab 1, child 1 of the ViewPager is Word's list. A click on its
        // first row uploads letter.docx.
        RecyclerView words = (RecyclerView) picker.binding.viewPager.getChildAt(1);
        words.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.run(1500);
        assertEquals(List.of("one.txt", "two.txt", "letter.docx"), kept());

        SwipeRefreshLayout layout = cloud.binding.refreshLayout;
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, in place of a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        Host.run(1000);
        // After the refresh the newest upload, letter.docx, heads three rows.
        assertEquals("letter.docx", shown(cloud).get(0));
        assertEquals(3, shown(cloud).size());
    }

    @Test
    public void aFileOverTheSpaceQuotaIsRefused() throws Exception {
        signIn();
        // The app still holds the quota it had at sign-in, so the refusal is the server's.
        user().totalSpace = 20;
        uploadFromHome("two");
        // 1L << 30 is 1073741824 bytes, the limit taken at sign-in, and the refusal leaves it
        // unchanged.
        assertEquals(1L << 30, UserSession.usageData.getValue().spaceLimit);
        assertEquals(home.getString(R.string.eq), toast());
        // Nothing is stored: the files map stays empty and usedSpace stays 0 for the 28 bytes of
        // two.txt that were refused.
        assertTrue(server.get().files.isEmpty());
        assertEquals(0, user().usedSpace);
    }

    @Test
    public void tappingAFileDownloadsItsBytes() throws Exception {
        signIn();
        uploadFromHome("two");
        CloudFilesActivity cloud = openCloud();
        row(cloud, 0).performClick();
        Host.run(1500);

        // The download lands in the public Downloads directory under the file's own name and must
        // match the placed file byte for byte.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "two.txt");
        assertArrayEquals(Files.readAllBytes(new File(HomeHost.storage(), "two.txt").toPath()), Files.readAllBytes(saved.toPath()));
        // After one upload and one download of the 28-byte file, usedCount must be 56.
        assertEquals(2 * saved.length(), user().usedCount);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deletingOneOfThreeLeavesTwo() throws Exception {
        signIn();
        uploadFromHome("one");
        uploadFromHome("two");
        uploadFromHome("three");
        CloudFilesActivity cloud = openCloud();
        Host.screenshot(cloud, new File("target/screens/cloud.png"));
        // A long click on row 1 starts selection. Row 1 is two.txt, because the list shows three,
        // two, one.
        row(cloud, 1).performLongClick();
        Host.run(100);
        Host.screenshot(cloud, new File("target/screens/cloud-select.png"));
        assertTrue(cloud.binding.selectionActions.rootView.isShown());
        HomeHost.pause();
        cloud.binding.selectionActions.btnDelete.performClick();
        MessageDialog confirm = HomeHost.shown(cloud.getSupportFragmentManager(), MessageDialog.class);
        // The title counts the one selected file, and after the fc click the looper gets 1000 ms
        // to finish.
        assertEquals("Delete 1 files?", ((TextView) confirm.getView().findViewById(R.id.title_text)).getText().toString());
        confirm.getView().findViewById(R.id.fc).performClick();
        Host.run(1000);

        // The server keeps one and three in its map order, while the screen shows them newest
        // first.
        assertEquals(List.of("one.txt", "three.txt"), kept());
        assertEquals(List.of("three.txt", "one.txt"), shown(cloud));
    }

    @Test
    public void aUserOverTheQuotaGetsNoUploadButtonBackAfterASelection() throws Exception {
        signIn();
        uploadFromHome("one");
        // One byte over totalSpace puts the user over quota. checkSubscription then takes in the
        // server's answer before the cloud opens.
        user().usedSpace = user().totalSpace + 1;
        checkSubscription();
        CloudFilesActivity cloud = openCloud();
        assertFalse(cloud.binding.btnUpload.isShown());
        row(cloud, 0).performLongClick();
        Host.run(100);
        // Backing out of selection must hide the selection bar without bringing back the upload
        // button, which stays hidden over quota.
        cloud.getOnBackPressedDispatcher().onBackPressed();
        Host.run(100);
        assertFalse(cloud.binding.selectionActions.rootView.isShown());
        assertFalse(cloud.binding.btnUpload.isShown());
    }

    /** The server's answer to the start's subscription check, with the user info, taken in. */
    private static void checkSubscription() throws Exception {
        // Clearing the value first lets the loop tell a new answer from an old one. It polls up to
        // 50 rounds of 100 ms and returns even if no answer came.
        UserSession.INSTANCE.getLimitExceeded().setValue(null);
        BillingManager.checkSubscriptionEnabled(null);
        for (int i = 0; i < 50 && UserSession.INSTANCE.getLimitExceeded().getValue() == null; i++) {
            Host.run(100);
        }
    }

    @Test
    public void aUserOverTheQuotaIsToldToSubscribeAndAfterSixtyDaysOfferedTheUpgrade() throws Exception {
        signIn();
        // The user keeps more than the space allows now: the server's next answer says since when.
        user().usedSpace = user().totalSpace + 1;
        checkSubscription();
        CloudFilesActivity notice = openCloud();
        assertTrue(notice.binding.vipLayout.rootView.isShown());
        assertTrue(((TextView) notice.findViewById(R.id.a8b)).getText().toString().contains("within 60 days"));
        assertFalse(notice.binding.btnUpload.isShown());
        // Finishing this screen lets the next openCloud start a new one with the changed state.
        notice.finish();

        // 61 days is 5,270,400,000 ms. Moving overSince back by that much puts the user past the
        // 60 days, so the cloud shows upgradeLayout instead of the notice.
        user().overSince -= 61L * 24 * 60 * 60 * 1000;
        checkSubscription();
        CloudFilesActivity cloud = openCloud();
        assertTrue(cloud.binding.upgradeLayout.rootView.isShown());
        HomeHost.pause();
        cloud.binding.upgradeLayout.btnUpgrade.performClick();
        Intent next = shadowOf(cloud).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        // The upgrade button starts the subscription screen with SOURCE_VIP_TAG set to
        // synchronize.
        assertEquals("synchronize", next.getStringExtra("SOURCE_VIP_TAG"));
    }
}
