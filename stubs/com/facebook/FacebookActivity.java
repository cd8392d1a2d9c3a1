package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Facebook's login screen; it finishes at once. With the system property
 * "signin.facebook.account" set ("name|id|token|pictureUrl"; the picture may be left out) it
 * returns RESULT_OK with that account; without it, RESULT_CANCELED, as when the user backs out.
 */
public class FacebookActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "facebook.account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("signin.facebook.account");
        if (account != null && !account.isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
