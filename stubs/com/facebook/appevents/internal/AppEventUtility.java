package com.facebook.appevents.internal;

import android.app.Activity;
import android.view.View;

/** Stand-in for the Facebook SDK's app-event utility (see com.facebook.FacebookSdk). */
public final class AppEventUtility {
    public static int state;

    public static View getRootView(Activity activity) {
        return activity != null && activity.getWindow() != null ? activity.getWindow().getDecorView().getRootView() : null;
    }
}
