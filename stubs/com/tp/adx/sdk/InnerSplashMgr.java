package com.tp.adx.sdk;

import android.view.View;

/**
 * Stand-in for TradPlus ADX's splash manager, which the stand-in SDK never makes; a(View), its
 * skip button's click (viewer.dialogs.ClickDispatcher), marks the splash skipped.
 */
public class InnerSplashMgr {
    public boolean skipped;

    public void a(View view) {
        skipped = true;
    }
}
