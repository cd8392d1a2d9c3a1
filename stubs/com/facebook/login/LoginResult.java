package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the Facebook SDK's login result: the new access token. */
public final class LoginResult {
    public final AccessToken token;

    LoginResult(AccessToken token) {
        this.token = token;
    }
}
