package com.facebook.appevents.suggestedevents;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/** Stand-in for the Facebook SDK's suggested-events view observer (see com.facebook.FacebookSdk). */
public final class ViewObserver {
    public static final HashMap<Integer, ViewObserver> registry = new HashMap<>();
    public final WeakReference<Activity> activityRef;

    public ViewObserver(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
