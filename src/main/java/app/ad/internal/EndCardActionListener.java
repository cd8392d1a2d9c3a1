/*
 * Handles second end card actions for an InnerActivity: onClose does nothing, and a(url) passes
 * the url to activity.c, then reports it through w.sendUnClickable with q0, r0 and the label
 * "appdetail".
 */
package app.ad.internal;

import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.ui.views.InnerSecondEndCardView;

public final class EndCardActionListener implements InnerSecondEndCardView.a {

    public final InnerActivity activity;

    @Override
    public void onClose() {
    }

    public EndCardActionListener(InnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String url) {
        this.activity.c(url);
        this.activity.w.sendUnClickable(this.activity.q0, this.activity.r0, "appdetail", url);
    }
}
