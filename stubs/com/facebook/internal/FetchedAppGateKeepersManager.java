package com.facebook.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Facebook SDK's gatekeeper loader (see com.facebook.FacebookSdk): f holds the
 * callbacks waiting for the gatekeepers, d() loads them; with no server, every waiting callback is
 * told they are loaded.
 */
public final class FetchedAppGateKeepersManager {
    public static final List<Callback> f = new CopyOnWriteArrayList<>();

    public interface Callback {
        void onCompleted();
    }

    public static void d() {
        for (Callback callback : f) {
            f.remove(callback);
            callback.onCompleted();
        }
    }
}
