package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's options. The stand-in signs in whatever account its setting
 * names, so the options are only built, not read (see GoogleSignIn).
 */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        /**
         * Ignored: the id token comes from the setting, requested or not.
         */
        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
