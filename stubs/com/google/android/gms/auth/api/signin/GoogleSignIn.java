package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In, a service that can't be had here. The client's sign-in Intent
 * starts SignInActivity, which signs in the account named by the system property
 * "signin.google.account" (see there); getSignedInAccountFromIntent reads its result back.
 */
public final class GoogleSignIn {
    static final String EXTRA_ACCOUNT = "signin.account";
    static final String EXTRA_STATUS = "signin.status";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
        }
        String account = data.getStringExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(data.getIntExtra(EXTRA_STATUS, 8))));
        }
        return Tasks.forResult(GoogleSignInAccount.parse(account));
    }
}
