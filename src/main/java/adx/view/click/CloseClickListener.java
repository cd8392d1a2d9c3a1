/*
 * Handles a close tap on an ad view by calling sendCloseAd with (0, 0) and then onAdClosed, each
 * only when its field on the view is set.
 */
package adx.view.click;

import android.view.View;

import com.tp.adx.sdk.ui.views.n;

public final class CloseClickListener implements View.OnClickListener {

    public final n adView;

    public CloseClickListener(n adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View view) {
        n adView = this.adView;

        if (adView.C != null) {
            adView.C.sendCloseAd(0, 0);
        }

        if (adView.B != null) {
            adView.B.onAdClosed();
        }
    }
}
