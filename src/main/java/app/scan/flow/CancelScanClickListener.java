/*
 * Handles the cancel button on the scan hint overlay. It logs the choice, detaches the hint's root
 * frame from its container, clears the shared scanHintShowing flag and tells the activity that the
 * hint was closed.
 */
package app.scan.flow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;

import app.billing.Analytics;
import app.databinding.HiLayoutBinding;

public final class CancelScanClickListener implements View.OnClickListener {
    public final HiLayoutBinding binding;
    public final ReaderHomeActivity activity;
    public final ViewGroup container;

    @Override
    public void onClick(View view) {
        Analytics.logEvent("hint_scan_button_click", "cancel_scan");
        this.container.removeView((FrameLayout)this.binding.rootFrame);
        // The overlay is removed and the flag cleared before onScanHintClosed runs, so a check of
        // scanHintShowing inside that call already reads false.
        PendingRequests.scanHintShowing = false;
        int stable = ReaderHomeActivity.$stable;
        activity.onScanHintClosed(true);
    }

    public CancelScanClickListener(ViewGroup viewGroup, HiLayoutBinding hiLayoutBinding, ReaderHomeActivity readerHomeActivity) {
        this.container = viewGroup;
        this.binding = hiLayoutBinding;
        this.activity = readerHomeActivity;
    }
}
