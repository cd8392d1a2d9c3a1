package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for TradPlus ADX's second end card; its listener a gets close and link clicks. */
public class InnerSecondEndCardView extends FrameLayout {
    public InnerSecondEndCardView(Context context) {
        super(context);
    }

    public interface a {
        void onClose();

        void a(String url);
    }
}
