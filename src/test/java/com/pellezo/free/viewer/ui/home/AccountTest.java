/*
 * Checks sign-in, the account screen, signing out and deleting an account, against LocalServer.
 * avatar clicks home's avatar and starts what it opens. answer runs the sign-in activity started
 * for a result and hands its code and data back. waitUntilFinished allows a screen up to 4000 ms
 * to close. Google accounts come from a pipe-separated system property whose fourth field is the
 * ID token, and the tests vary it. setUp clears the session and CloudApi flags before home starts,
 * so each test begins signed out.
 */
package com.pellezo.free.viewer.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pellezo.free.viewer.Host;
import com.pellezo.free.viewer.LocalServer;
import com.pellezo.free.viewer.all.R;
import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.login.AccountActivity;
import com.pellezo.free.viewer.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.billing.CloudApi;
import app.billing.MmkvHolder;
import app.login.UserSession;

/** Signing in from home's avatar, the account screen, signing out and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final LocalServer server = new LocalServer();

    private ReaderHomeActivity home;

    @Before
    public void setUp() throws Exception {
        HomeHost.reset();
        // UserSession and CloudApi keep static state across tests in the one JVM, so both are
        // cleared before home is started.
        UserSession.INSTANCE.setSession(null);
        CloudApi.tokenRequesting = false;
        CloudApi.userIdSaved = false;
        HomeHost.grantStorage();
        home = HomeHost.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("signin.google.account");
        System.clearProperty("signin.facebook.account");
    }

    /** Clicks home's avatar and starts the screen it opens. */
    private Activity avatar() throws Exception {
        home.binding.avatarButton.performClick();
        // Signed out, the avatar opens LoginActivity, and signed in it opens AccountActivity. The
        // tests use that to read the sign-in state.
        Activity screen = Host.start(shadowOf(home).getNextStartedActivity());
        Host.run(100);
        return screen;
    }

    /** Runs the screen that caller started for a result (a sign-in stand-in) and hands its result back. */
    private static void answer(Activity caller) throws Exception {
        ShadowActivity shadow = shadowOf(caller);
        // getNextStartedActivityForResult takes the start off the recorded queue, so each call to
        // answer handles one request.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        Activity screen = Host.start(started.intent);
        // Passes back the result code and intent the started screen set during setup, as if it had
        // returned on its own.
        shadow.receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void waitUntilFinished(Activity screen) throws Exception {
        // Allows at most 40 rounds of 100 ms and returns without failing, so callers assert
        // isFinishing themselves.
        for (int i = 0; i < 40 && !screen.isFinishing(); i++) {
            Host.run(100);
        }
    }

    private LoginActivity signInWithGoogle(String account) throws Exception {
        // Set before the login screen starts, so the sign-in activity launched from it finds the
        // account.
        System.setProperty("signin.google.account", account);
        LoginActivity login = (LoginActivity) avatar();
        login.binding.googleButton.performClick();
        answer(login);
        waitUntilFinished(login);
        return login;
    }

    @Test
    public void googleSignInOpensTheAccountScreenWithTheName() throws Exception {
        LoginActivity login = signInWithGoogle("Ann Lee|ann@example.com|g-100|id-token-100|");
        assertTrue(login.isFinishing());
        assertTrue(UserSession.isSessionValid());
        String token = MmkvHolder.getString("KEY_USER_TOKEN");
        // The token stored in MMKV must name a server session whose user carries the signed-in
        // name.
        assertEquals(server.get().users.get(server.get().sessions.get(token).userId).name, "Ann Lee");

        AccountActivity account = (AccountActivity) avatar();
        assertEquals("Ann Lee", account.binding.nameText.getText().toString());
    }

    @Test
    public void facebookSignInSignsIn() throws Exception {
        System.setProperty("signin.facebook.account", "Bo Chan|fb-200|fb-token-200|https://pictures.example/bo.png");
        LoginActivity login = (LoginActivity) avatar();
        login.binding.facebookButton.performClick();
        answer(login);
        waitUntilFinished(login);
        assertTrue(UserSession.isSessionValid());
        assertEquals("Bo Chan", UserSession.loadSession().getName());
        assertEquals("https://pictures.example/bo.png", UserSession.loadSession().getAvatar());
    }

    @Test
    public void cancelledSignInLeavesTheUserSignedOut() throws Exception {
        // No account property is set here, so the sign-in activity returns without an account.
        LoginActivity login = (LoginActivity) avatar();
        login.binding.googleButton.performClick();
        answer(login);
        Host.run(500);
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isSessionValid());
        // No toast and an empty user map show the cancel was dropped quietly and created no user.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(server.get().users.isEmpty());
    }

    @Test
    public void signInWithoutAnIdTokenFails() throws Exception {
        // The empty fourth field leaves no ID token. The login screen stays open with the
        // login_failed toast and no session.
        LoginActivity login = signInWithGoogle("Ann Lee|ann@example.com|g-100||");
        assertFalse(login.isFinishing());
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isSessionValid());
    }

    @Test
    public void signingOutEndsTheSession() throws Exception {
        signInWithGoogle("Ann Lee|ann@example.com|g-100|id-token-100|");
        String token = MmkvHolder.getString("KEY_USER_TOKEN");
        AccountActivity account = (AccountActivity) avatar();
        account.binding.logoutButton.performClick();
        waitUntilFinished(account);

        assertTrue(account.isFinishing());
        assertFalse(UserSession.isSessionValid());
        // logoutButton removes the session from the server, while the one user record stays.
        assertFalse(server.get().sessions.containsKey(token));
        assertEquals(1, server.get().users.size());
        assertTrue(avatar() instanceof LoginActivity);
    }

    @Test
    public void deletingTheAccountRemovesItFromTheServer() throws Exception {
        signInWithGoogle("Ann Lee|ann@example.com|g-100|id-token-100|");
        AccountActivity account = (AccountActivity) avatar();
        // logoffButton, unlike logoutButton, also removes the user from the server, leaving it
        // empty.
        account.binding.logoffButton.performClick();
        waitUntilFinished(account);

        assertFalse(UserSession.isSessionValid());
        assertTrue(server.get().users.isEmpty());
        assertTrue(avatar() instanceof LoginActivity);
    }
}
