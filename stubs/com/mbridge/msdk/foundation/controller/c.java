package com.mbridge.msdk.foundation.controller;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for Mintegral's internal SDK controller (a singleton, n()). d() is the application
 * context; nothing here initialises Mintegral with one, so it is the process's application.
 */
public final class c {
    private static final c instance = new c();

    private c() {
    }

    public static c n() {
        return instance;
    }

    public Context d() {
        return ActivityThread.currentApplication();
    }
}
