/*
 * A singleton holding start-path values. getDefaultPackage asks the package manager which activity
 * would open defaultOpenUri as a PDF, and returns that activity's package.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * App-wide values of the start path. defaultOpenUri is the document the set-default flow opens
 * through the system; when the splash receives it back, this app was chosen as the default.
 */
public final class AppState {
    public static final AppState instance = new AppState();

    public static final String defaultOpenUri = "content://com.pellezo.free.viewer.all.fileprovider/demo/default_open.pdf";

    /**
     * The package of the app that opens PDF files by default; "android" when the system asks
     * each time, "" when nothing opens them.
     */
    public static String getDefaultPackage(Context context) {
        // Resolving the very URI that the set-default flow opens ties the answer to that flow;
        // MATCH_DEFAULT_ONLY limits the match to activities that accept default view intents.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(defaultOpenUri), "application/pdf");
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // A null result and a result without activityInfo both give "".
        return info != null && info.activityInfo != null ? info.activityInfo.packageName : "";
    }
}
