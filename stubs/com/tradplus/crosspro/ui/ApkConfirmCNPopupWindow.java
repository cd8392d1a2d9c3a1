package com.tradplus.crosspro.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Stand-in for TradPlus cross-promotion's download-confirm popup (China build); the stand-in SDK
 * never shows one. Its (obfuscated) static click handlers b, c and f all close it.
 */
public class ApkConfirmCNPopupWindow extends PopupWindow {
    public static void b(ApkConfirmCNPopupWindow window, View view) {
        window.dismiss();
    }

    public static void c(ApkConfirmCNPopupWindow window, View view) {
        window.dismiss();
    }

    public static void f(ApkConfirmCNPopupWindow window, View view) {
        window.dismiss();
    }
}
