/*
 * Small helpers for the session tasks: comparing calendar days, reading the connection state
 * through AttributionManager's context, and making random strings.
 */
package app.session;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Calendar;
import java.util.Random;

public final class SessionUtils {
    public static final Random random = new Random();

    public static boolean isSameDay(long first, long second) {
        // Compares the year and the day of the year in the default time zone, not elapsed time. So
        // 23:59 and 00:01 the next day give false even though only two minutes pass, and the same
        // date in different years also gives false.
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** 1 when there is no connection, 2 when there is one, 0 when it can't be told. */
    @SuppressWarnings("deprecation")
    public static int getConnectionState() {
        Context context = AttributionManager.instance.context;
        // AttributionManager has no context yet.
        if (context == null) {
            return 0;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // No active network, or one that is not connected, gives 1.
        return info != null && info.isConnected() ? 2 : 1;
    }

    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn on its own from the 62 letters and digits; a length of 0
            // gives an empty string.
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }
}
