package com.google.firebase.crashlytics.internal;

/** Stand-in for Crashlytics' native crash component (none here), as the app's merged callback names it. */
public interface CrashlyticsNativeComponent {
}
