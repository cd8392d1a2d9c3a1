package com.facebook;

/** Stand-in for the Facebook SDK's user settings (see FacebookSdk): c() is whether codeless setup is on. */
public final class UserSettingsManager {
    /**
     * Fixed false here, whatever the app's settings.
     */
    public static boolean c() {
        return false;
    }
}
