package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.ProfileManager;

import java.util.Collection;

/**
 * Stand-in for Facebook login, which can't be had here: logging in opens FacebookActivity (which
 * signs in the account its setting names); its result, handed on by the screen's CallbackManager,
 * sets the current access token (valid for 60 days) and profile and reports success, or a cancel.
 */
public final class LoginManager {
    /** The SDK's request code for login. */
    static final int REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, (resultCode, data) -> {
            String account = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_ACCOUNT);
            if (resultCode != Activity.RESULT_OK || account == null) {
                callback.onCancel();
                return;
            }
            String[] fields = account.split("\\|", -1);
            if (fields.length < 3 || fields[1].isEmpty() || fields[2].isEmpty()) {
                callback.onError();
                return;
            }
            AccessToken token = new AccessToken(fields[2], System.currentTimeMillis() + 60L * 24 * 3600 * 1000);
            AccessToken.setCurrent(token);
            Uri picture = fields.length > 3 && !fields[3].isEmpty() ? Uri.parse(fields[3]) : null;
            ProfileManager.d.a().c = new Profile(fields[1], fields[0], picture);
            callback.a(new LoginResult());
        });
    }

    /**
     * The permissions are ignored here, while the Facebook SDK requests them and the token records
     * which were granted.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), REQUEST_CODE);
    }
}
