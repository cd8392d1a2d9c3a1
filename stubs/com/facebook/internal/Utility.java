package com.facebook.internal;

/** Stand-in for the Facebook SDK's utility object (see com.facebook.FacebookSdk). */
public final class Utility {
    public static final Utility a = new Utility();
}
