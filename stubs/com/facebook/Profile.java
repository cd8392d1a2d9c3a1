package com.facebook;

import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's profile of the signed-in user (see FacebookActivity), under its
 * shrunk field names: n the user id, x the name, z the picture (null when none).
 */
public final class Profile {
    public final String n;
    public final String x;
    public final Uri z;

    public Profile(String id, String name, Uri picture) {
        n = id;
        x = name;
        z = picture;
    }
}
