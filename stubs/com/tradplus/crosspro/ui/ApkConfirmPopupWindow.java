package com.tradplus.crosspro.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Stand-in for TradPlus cross-promotion's download-confirm popup; the stand-in SDK never shows
 * one. The (obfuscated) static click handler a closes it.
 */
public class ApkConfirmPopupWindow extends PopupWindow {
    public static void a(ApkConfirmPopupWindow window, View view) {
        window.dismiss();
    }
}
