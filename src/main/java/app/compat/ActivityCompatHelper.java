/*
 * Static helpers that forward straight to Activity methods, grouped into nested classes: starting
 * activities and intent senders for a result, finishing, shared-element transitions and runtime
 * permissions. The only method with its own logic is shouldShowPermissionRationale. When
 * BuildChecker reports that the notification permission is unsupported, it answers false for that
 * permission instead of asking the activity.
 */
package app.compat;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import platform.BuildChecker;
import content.ContextCompat;

public final class ActivityCompatHelper extends ContextCompat {
    /**
     * Set to 0 once by the static initializer below.
     */
    public static final int DEFAULT_FLAGS;

    public static final class ActivityHelper {
        public static void finishAffinity(Activity activity) {
            activity.finishAffinity();
        }

        public static void startActivityForResultCompat(Activity activity, Intent intent, int requestCode, Bundle options) {
            activity.startActivityForResult(intent, requestCode, options);
        }

        /**
         * All arguments pass through unchanged, and a SendIntentException raised by the activity
         * propagates to the caller.
         */
        public static void startIntentSenderForResultCompat(Activity activity, IntentSender intentSender, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
            activity.startIntentSenderForResult(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        }
    }

    public interface RequestPermissionsCallback {
        void validateRequestPermissionsRequestCode(int requestCode);
    }

    public static final class TransitionHelper {
        public static void finishAfterTransition(Activity activity) {
            activity.finishAfterTransition();
        }

        public static void postponeEnter(Activity activity) {
            activity.postponeEnterTransition();
        }

        public static void setEnterCallback(Activity activity, SharedElementCallback sharedElementCallback) {
            activity.setEnterSharedElementCallback(sharedElementCallback);
        }

        public static void setExitCallback(Activity activity, SharedElementCallback sharedElementCallback) {
            activity.setExitSharedElementCallback(sharedElementCallback);
        }

        public static void startPostponedEnter(Activity activity) {
            activity.startPostponedEnterTransition();
        }
    }

    public static final class PermissionHelper {
        /**
         * The listener arrives as Object and is cast here, so any other type throws
         * ClassCastException.
         */
        public static void notifySharedElementsReady(Object listener) {
            ((SharedElementCallback.OnSharedElementsReadyListener) listener).onSharedElementsReady();
        }

        public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
            activity.requestPermissions(permissions, requestCode);
        }

        public static boolean shouldShowRationale(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    public static boolean shouldShowPermissionRationale(@NonNull Activity activity, @NonNull String permission) {
        // Example: with the notification permission unsupported,
        // "android.permission.POST_NOTIFICATIONS" returns false without asking the activity, while
        // "android.permission.CAMERA" is still passed to PermissionHelper.
        if (!BuildChecker.supportsNotificationPermission() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return false;
        }
        return PermissionHelper.shouldShowRationale(activity, permission);
    }
}
