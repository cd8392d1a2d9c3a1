package com.facebook;

/**
 * Stand-in for the Facebook SDK's profile holder, under its shrunk names: d.a() is the instance,
 * c the signed-in user's profile (set by a login, see login.LoginManager).
 */
public final class ProfileManager {
    public static final Companion d = new Companion();
    private static final ProfileManager INSTANCE = new ProfileManager();

    public Profile c;

    public static final class Companion {
        public ProfileManager a() {
            return INSTANCE;
        }
    }
}
