package com.facebook.appevents.codeless.internal;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

/** Stand-in for the Facebook SDK's sensitive-field filter (see com.facebook.FacebookSdk): password fields are skipped. */
public final class SensitiveUserDataUtils {

    /**
     * Facebook's SDK also skips email, phone, name, address and card fields.
     */
    public static boolean shouldSkip(View view) {
        if (!(view instanceof TextView)) {
            return false;
        }
        int variation = ((TextView) view).getInputType() & InputType.TYPE_MASK_VARIATION;
        return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    }
}
