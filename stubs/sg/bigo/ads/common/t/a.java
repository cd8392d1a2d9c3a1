package sg.bigo.ads.common.t;

import android.util.Log;

/** Stand-in for Bigo's internal log helper: a(channel, priority, tag, msg), priority as in android.util.Log. */
public final class a {
    private a() {
    }

    public static void a(int channel, int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
