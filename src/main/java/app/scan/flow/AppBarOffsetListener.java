/*
 * Reacts to the collapsing app bar's vertical offset. The toolbar button is enabled only while the
 * bar is fully expanded (offset 0 or more). The home sheet's floating button is shown when the bar
 * moves back toward expanded and hidden when the bar nears full collapse. lastOffset carries the
 * previous offset between callbacks so each call can tell the scroll direction.
 */
package app.scan.flow;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.google.android.material.appbar.AppBarLayout;

import widget.ToolbarButton;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public int lastOffset;
    public final ReaderHomeActivity activity;

    public AppBarOffsetListener(ReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        ToolbarButton btnClean = activity.getBinding().toolbarButton;

        if (offset >= 0) {
            btnClean.setEnabled(true);
        } else {
            btnClean.setEnabled(false);
        }

        // diff > 0 means the offset moved toward 0. For example, lastOffset -200 and offset -150
        // give diff 50, so the button is shown.
        int diff = offset - lastOffset;
        lastOffset = offset;

        HomeSheetBehavior bottomSheet = activity.homeSheet;
        if (diff > 0) {
            if (bottomSheet.isShowing()) {
                bottomSheet.activity.getBinding().floatingButton.show();
            }
        } else if (offset < -120) {
            if (appBarLayout != null && diff < 0) {
                // For example, a measured height of 300 and an offset of -200 leave 100 pixels,
                // which is below 120, so the button is hidden. Both branches act only while the
                // sheet is showing.
                if (appBarLayout.getMeasuredHeight() - Math.abs(offset) < 120
                        && bottomSheet.isShowing()) {
                    bottomSheet.activity.getBinding().floatingButton.hide();
                }
            }
        }
    }
}
