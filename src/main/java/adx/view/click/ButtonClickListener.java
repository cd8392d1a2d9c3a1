/*
 * Forwards a tap on the conduct view's button to the InnerActivity reached through its u chain.
 * The activity's c method gets the "button" label first, and then sendUnClickable reports it with
 * three of the activity's own fields.
 */
package adx.view.click;

import android.view.View;

import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.ui.views.InnerConductView;

public final class ButtonClickListener implements View.OnClickListener {

    public final InnerConductView conductView;

    public ButtonClickListener(InnerConductView view) {
        this.conductView = view;
    }

    @Override
    public final void onClick(View view) {

        // Taps made while u is still null are dropped without any report.
        if (this.conductView.u != null) {

            InnerActivity activity = this.conductView.u.outer.owner.a;
            activity.c("button");

            InnerActivity currentActivity = this.conductView.u.outer.owner.a;
            currentActivity.w.sendUnClickable(currentActivity.q0, currentActivity.r0, currentActivity.h0, "button");
        }
    }
}
