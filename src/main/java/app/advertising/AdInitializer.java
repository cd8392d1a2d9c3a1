/*
 * init posts AdsSettings.preload to the main looper, so preload runs after init returns, on the
 * main thread, whatever thread calls init.
 */
package app.advertising;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdsSettings;

/**
 * CloudApi calls init when the user's premium state changes, for the ads to follow it: a user no
 * longer VIP gets the placements loaded again (for a VIP, AdsSettings.preload loads nothing).
 */
public final class AdInitializer {
    public static void init(Context context) {
        new Handler(Looper.getMainLooper()).post(AdsSettings::preload);
    }
}
