package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase Messaging (a push service that can't be had here), with the members the
 * app's merged callbacks use: l the token store, f the auto-init switch, a the app, e() starts a
 * token sync.
 */
public final class FirebaseMessaging {
    public static final Store l = new Store();
    public final FirebaseApp a = new FirebaseApp();
    public final AutoInit f = new AutoInit();

    public void e() {
    }

    /** Auto-init switch: a() reads the stored setting into c (null when never set). */
    public static final class AutoInit {
        public Boolean c;

        public void a() {
        }
    }
}
