/*
 * Dismiss listener that only reads MoreMenuPopup.defaultFlag, so dismissing has no further effect.
 */
package app.ad.internal;

import android.widget.PopupWindow;

public final class MoreMenuDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public final void onDismiss() {
        int unused = MoreMenuPopup.defaultFlag;
    }
}
