package com.openmediation.sdk.api.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the OpenMediation-branded module's native-ad view for the icon slot; a plain container
 * the ad adapters fill.
 */
public class AdIconView extends RelativeLayout {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
