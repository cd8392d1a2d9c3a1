/*
 * A Consumer that NotificationHelper applies to its builder. The constructor captures every value,
 * and accept writes all of them in one chain. The time is shown because setShowWhen is true.
 * PRIORITY_HIGH applies on versions before Android 8; from Android 8 on, the channel's importance
 * decides instead.
 */
package app.ui.helpers;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.Utils;
import com.pellezo.free.viewer.all.R;

/**
 * Fills in a reminder that NotificationHelper posts: the app's icon, the title and text, the time
 * and the tap that opens the splash. The reminder closes when tapped.
 */
public final class NotificationContent implements Utils.Consumer<NotificationCompat.Builder> {
    /**
     * Epoch milliseconds, shown as the notification's time.
     */
    private final long when;
    private final Context context;
    private final String title;
    private final String text;
    private final PendingIntent intent;

    public NotificationContent(long when, Context context, String title, String text, PendingIntent intent) {
        this.when = when;
        this.context = context;
        this.title = title;
        this.text = text;
        this.intent = intent;
    }

    @Override
    public void accept(NotificationCompat.Builder builder) {
        // Each call sets every field again, so a reused builder always gets the same values.
        builder.setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(when)
                .setShowWhen(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(intent)
                .setAutoCancel(true);
    }
}
