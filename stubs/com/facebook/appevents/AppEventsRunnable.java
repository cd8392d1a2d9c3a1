package com.facebook.appevents;

/** Stand-in for one of the Facebook SDK's app-event jobs (see com.facebook.FacebookSdk). */
public final class AppEventsRunnable implements Runnable {
    public AppEventsRunnable(int what) {
    }

    @Override
    public void run() {
    }
}
