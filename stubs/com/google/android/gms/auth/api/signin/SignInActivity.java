package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Google's sign-in screen; it finishes at once. With the system property
 * "signin.google.account" set ("name|email|id|idToken|photoUrl", see GoogleSignInAccount) it
 * returns RESULT_OK with that account; without it, RESULT_CANCELED with status 12501
 * (SIGN_IN_CANCELLED), as when the user backs out.
 */
public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("signin.google.account");
        Intent data = new Intent();
        if (account != null && !account.isEmpty()) {
            data.putExtra(GoogleSignIn.EXTRA_ACCOUNT, account);
            setResult(RESULT_OK, data);
        } else {
            data.putExtra(GoogleSignIn.EXTRA_STATUS, 12501);
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }
}
