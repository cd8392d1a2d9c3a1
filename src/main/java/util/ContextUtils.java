/*
 * Package lookups share packageInfo, which turns any failure into null, so getVersion falls back
 * to 0 and getVersionName to an empty string.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class ContextUtils {

    public static Context getAppContext(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when there is no application context.
        return app != null ? app : context;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * versionCode is deprecated on newer APIs, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public static int getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }
}
