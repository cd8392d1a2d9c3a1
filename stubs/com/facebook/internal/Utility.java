package com.facebook.internal;

/**
 * Stand-in for the Facebook SDK's utility object (see com.facebook.FacebookSdk): w(s) is whether
 * s is null or empty.
 */
public final class Utility {
    public static final Utility a = new Utility();

    public static boolean w(String s) {
        return s == null || s.isEmpty();
    }
}
