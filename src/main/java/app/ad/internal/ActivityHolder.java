/*
 * Holds one InnerActivity reference in a final field that the constructor sets once.
 */
package app.ad.internal;

import com.tp.adx.sdk.ui.InnerActivity;

public final class ActivityHolder {
    public final InnerActivity activity;

    public ActivityHolder(InnerActivity activity) {
        this.activity = activity;
    }
}
