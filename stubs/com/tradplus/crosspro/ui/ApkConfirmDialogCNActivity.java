package com.tradplus.crosspro.ui;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for TradPlus cross-promotion's download-confirm screen (China build); the stand-in
 * SDK never opens one. Its (obfuscated) static click handlers a, b and d all close it.
 */
public class ApkConfirmDialogCNActivity extends Activity {
    public static void a(ApkConfirmDialogCNActivity activity, View view) {
        activity.finish();
    }

    public static void b(ApkConfirmDialogCNActivity activity, View view) {
        activity.finish();
    }

    public static void d(ApkConfirmDialogCNActivity activity, View view) {
        activity.finish();
    }
}
