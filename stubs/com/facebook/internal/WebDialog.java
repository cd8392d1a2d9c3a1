package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the Facebook SDK's WebDialog (the web page dialog of its sign-in and share flows):
 * a plain Dialog; the app's merged click handler (ActionClickListener 4) only cancels it.
 */
public class WebDialog extends Dialog {
    public WebDialog(Context context) {
        super(context);
    }
}
