package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig). */
public final class FirebaseRemoteConfigSettings {

    public static final class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
