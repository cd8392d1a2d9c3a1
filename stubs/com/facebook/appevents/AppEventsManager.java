package com.facebook.appevents;

import com.facebook.internal.FetchedAppGateKeepersManager;

/** Stand-in for the Facebook SDK's app-events starter (see com.facebook.FacebookSdk). */
public final class AppEventsManager {
    public static int a;

    public static final class Callback implements FetchedAppGateKeepersManager.Callback {
        @Override
        public void onCompleted() {
        }
    }
}
