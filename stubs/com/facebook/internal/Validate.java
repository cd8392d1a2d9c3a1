package com.facebook.internal;

/** Stand-in for the Facebook SDK's argument checks: e(arg, name) refuses a null or empty arg. */
public final class Validate {
    public static void e(String arg, String name) {
        if (arg == null || arg.isEmpty()) {
            throw new IllegalArgumentException("Argument '" + name + "' cannot be null or empty");
        }
    }
}
