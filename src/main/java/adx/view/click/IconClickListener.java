/*
 * Reports a tap on the conduct view's icon: the InnerActivity reached through the view's u chain
 * passes three of its own fields and the "icon" label to sendUnClickable.
 */
package adx.view.click;

import android.view.View;

import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.ui.views.InnerConductView;

public final class IconClickListener implements View.OnClickListener {

    public final InnerConductView conductView;

    public IconClickListener(InnerConductView view) {
        this.conductView = view;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is sent while u is null.
        if (this.conductView.u != null) {
            InnerActivity activity = this.conductView.u.outer.owner.a;
            activity.w.sendUnClickable(
                    activity.q0,
                    activity.r0,
                    activity.h0,
                    "icon"
            );
        }
    }
}
