package com.facebook.appevents;

/** Stand-in for one of the Facebook SDK's app-event jobs (see com.facebook.FacebookSdk). */
public final class AppEventsRunnable implements Runnable {
    public final int what;

    public AppEventsRunnable(int what) {
        this.what = what;
    }

    @Override
    public void run() {
    }
}
