package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics, a service that can't be had here: each call is written to the
 * log under the tag "FirebaseAnalytics" instead of being sent.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + " " + params);
    }

    public enum ConsentType {
        AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
    }

    public enum ConsentStatus {
        GRANTED, DENIED
    }

    public void setConsent(java.util.Map<ConsentType, ConsentStatus> consent) {
        Log.i(TAG, "consent " + consent);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "user property " + name + " = " + value);
    }
}
