package com.facebook.appevents.suggestedevents;

import android.view.View;

import java.util.HashSet;

/** Stand-in for the Facebook SDK's suggested-events click logger (see com.facebook.FacebookSdk). */
public final class ViewOnClickListener {
    public static final HashSet<Integer> loggedViews = new HashSet<>();

    public static final class Registry {
        public static void register(View view, View root, String activityName) {
            loggedViews.add(view.hashCode());
        }
    }
}
