/*
 * Keeps the system NotificationManager and a static side-channel worker for notifications that
 * take the side-channel route. sideChannelWorker starts null, and sideChannelLock is the shared
 * object to synchronize on around it. Callers post a NotificationTask as message 0 to the worker's
 * handler, which runs on its own HandlerThread and only logs the task's id and package.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

/**
 * What NotificationHelper's inlined copy of AndroidX's NotificationManagerCompat.notify reaches:
 * the system NotificationManager, and the side channel for notifications marked
 * "android.support.useSideChannel" (for listeners of releases before API 19), whose worker runs on
 * a thread of its own. No side-channel listener exists on the releases this app runs on, so the
 * worker only logs what it is handed.
 */
public final class NotificationManagerCompat {
    public static final Object sideChannelLock = new Object();
    public static NotificationWorker sideChannelWorker;

    public final NotificationManager notificationManager;

    public NotificationManagerCompat(Context context) {
        // getSystemService returns null for a service name the platform does not support, and the
        // cast keeps that null.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A notification for the side channel: its package, id and content. */
    public static final class NotificationTask {
        public final String packageName;
        public final int id;
        public final Notification notification;

        public NotificationTask(String packageName, int id, Notification notification) {
            this.packageName = packageName;
            this.id = id;
            this.notification = notification;
        }
    }

    /** Takes side-channel tasks (message 0) on its own thread. */
    public static final class NotificationWorker {
        public final Handler handler;

        public NotificationWorker(Context context) {
            // The thread must be started before getLooper(), which waits until the thread's looper
            // exists. Nothing here quits the thread, so it runs for as long as the process does.
            HandlerThread thread = new HandlerThread("NotificationManagerCompat");
            thread.start();
            // The callback casts message.obj to NotificationTask without checking message.what, so
            // every message posted to this handler must carry one. Returning true marks the
            // message as handled, so Handler.handleMessage is not called for it as well.
            handler = new Handler(thread.getLooper(), message -> {
                NotificationTask task = (NotificationTask) message.obj;
                Log.d("NotifManCompat", "no side-channel listener for notification " + task.id + " of " + task.packageName);
                return true;
            });
        }
    }
}
