/*
 * Walks the app's start-up chain from the launcher intent. Each intent is started, given 700 ms of
 * looper time, printed and drawn to a PNG, and the next intent the app starts becomes the loop's
 * input. The walk ends when nothing starts within the wait, or after 20 activities of the app.
 */
package com.pellezo.free.viewer;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the launcher activity, follows each activity the app
 * starts, prints its name and saves a PNG of its window under target/screens/. The app's server
 * stand-in runs on 127.0.0.1 meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public final LocalServer server = new LocalServer();

    @Test
    public void start() throws Exception {
        Intent intent = Host.launcherIntent();
        int count = 0;
        while (intent != null && count < 20) {
            Activity activity = Host.start(intent);
            if (activity == null) {
                // An intent that resolves to no app activity is printed but not counted, and the
                // wait for a next intent still runs.
                System.out.println("started outside the app: " + intent);
            } else {
                count++;
                System.out.println("activity " + count + ": " + activity.getClass().getName());
                Host.run(700);
                Host.screenshot(activity, new File("target/screens/" + count + "-" + activity.getClass().getSimpleName() + ".png"));
            }
            // The wait comes from the start.wait system property, or 10000 ms when it is unset.
            intent = Host.runUntilStarted(Long.getLong("start.wait", 10000L));
        }
    }
}
