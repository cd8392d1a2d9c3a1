/*
 * Each invocation builds an application-details settings intent for the stored package, hands it
 * to the stored launcher and returns Unit.
 */
package app.ui.helpers;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the system settings screen of the given package.
 */
public final class AppSettingsAction extends Lambda implements Function0 {

    public final androidx.activity.result.ActivityResultLauncher<Intent> launcher;
    public final String packageName;

    public AppSettingsAction(androidx.activity.result.ActivityResultLauncher<Intent> launcher, String packageName) {
        super(0);
        this.launcher = launcher;
        this.packageName = packageName;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI is "package:" followed by the name; a null packageName becomes
        // "package:null" through string concatenation.
        intent.setData(Uri.parse("package:" + packageName));
        launcher.launch(intent);
        return Unit.INSTANCE;
    }
}
