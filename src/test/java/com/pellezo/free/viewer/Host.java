/*
 * Static helpers that all tests share in Robolectric's single JVM. reset clears app statics, and
 * resolve and start turn an intent into an activity that has been set up. run and runUntilStarted
 * advance the paused main looper in 50 ms steps, and screenshot renders a window to PNG. Tests
 * chain start, then runUntilStarted to catch the intent the app fires next, then start again on
 * that intent.
 */
package com.pellezo.free.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of running the app under Robolectric: start the activity an intent resolves to,
 * run the main looper (and give background threads real time) until the app starts its next
 * activity, and draw a window to a PNG.
 */
public final class Host {

    /**
     * Clears what an earlier test left in the app's statics (one JVM runs all tests, and a device
     * never makes a second Application): the MMKV store, the start-up flags.
     */
    public static void reset() throws Exception {
        com.tencent.mmkv.MMKV.initialize(context());
        set(com.tencent.mmkv.MMKV.class, "defaultStore", null);
        app.billing.MmkvHolder.mmkv = null;
        app.billing.RemoteConfigLoader.deepLinkRequested.set(false);
        app.billing.RemoteConfigLoader.configFetching.set(false);
        com.pellezo.free.viewer.mone.AdUmp.consentState = 0;
    }

    /**
     * Writes a static field by reflection, private ones included. The null receiver means an
     * instance field fails with NullPointerException, and an absent field throws
     * NoSuchFieldException to the caller.
     */
    public static void set(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static Context context() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    public static Intent launcherIntent() {
        return context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
    }

    /** The app activity class that intent resolves to (through an activity-alias too), or null. */
    public static Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        // An explicit component is used as it is. Otherwise the package manager picks the matching
        // activity, and no match gives null.
        if (component == null) {
            android.content.pm.ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                return null;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        String name = component.getClassName();
        try {
            ActivityInfo info = context().getPackageManager().getActivityInfo(component, 0);
            // For an activity-alias, targetActivity names the real class, which is the one
            // Robolectric has to build.
            if (info.targetActivity != null) {
                name = info.targetActivity;
            }
        } catch (Exception notOurs) {
            return null;
        }
        return Class.forName(name).asSubclass(Activity.class);
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = resolve(intent);
        // setup drives create, start, postCreate, resume and visible, so the returned activity is
        // already on screen.
        return type == null ? null : Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the app for at most maxMs of looper time; returns the next activity intent it starts, or null. */
    public static Intent runUntilStarted(long maxMs) throws InterruptedException {
        // Checks for a started intent before each step, so an intent fired during the previous
        // step is returned at once. With maxMs 5000 this makes 100 checks, 5000 ms of looper time
        // and 500 ms of real sleep.
        for (long t = 0; t < maxMs; t += 50) {
            Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real sleep gives background threads time to post their results before looper
            // time moves on.
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return null;
    }

    /** Lets the main looper run for ms of looper time, giving background threads a little real time. */
    public static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a zero width or
        // height from a window that has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates missing parent directories first, so callers can pass paths under target/screens
        // that do not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
