package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Stand-in for a signed-in Google account, read from the setting "signin.google.account" in the
 * form "name|email|id|idToken|photoUrl"; fields after id may be left out, and an empty field is
 * null (see SignInActivity).
 */
public final class GoogleSignInAccount {
    private final String displayName;
    private final String id;
    private final String idToken;
    private final Uri photoUrl;

    private GoogleSignInAccount(String[] fields) {
        // The email field, index 1, is skipped, and this stub has no getEmail, unlike the real
        // account.
        displayName = field(fields, 0);
        id = field(fields, 2);
        idToken = field(fields, 3);
        String photo = field(fields, 4);
        photoUrl = photo != null ? Uri.parse(photo) : null;
    }

    static GoogleSignInAccount parse(String setting) {
        return new GoogleSignInAccount(setting.split("\\|", -1));
    }

    private static String field(String[] fields, int index) {
        return index < fields.length && !fields[index].isEmpty() ? fields[index] : null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
