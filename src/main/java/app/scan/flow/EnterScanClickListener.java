/*
 * Handles the enter button on the scan hint overlay, following the same path as the cancel button.
 * It logs "enter_scan", removes the hint's root frame from its container, clears scanHintShowing
 * and starts a scan through the activity's scanner with the source tag "home".
 */
package app.scan.flow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;

import app.billing.Analytics;
import app.databinding.HiLayoutBinding;

public final class EnterScanClickListener implements View.OnClickListener {
    public final HiLayoutBinding binding;
    public final ReaderHomeActivity activity;
    public final ViewGroup container;

    @Override
    public void onClick(View view) {
        Analytics.logEvent("hint_scan_button_click", "enter_scan");
        this.container.removeView((FrameLayout)this.binding.rootFrame);
        PendingRequests.scanHintShowing = false;
        // The overlay is already detached and the flag cleared when startScan is called.
        this.activity.scanner.startScan("home");
    }

    public EnterScanClickListener(ViewGroup viewGroup, HiLayoutBinding hiLayoutBinding, ReaderHomeActivity readerHomeActivity) {
        this.container = viewGroup;
        this.binding = hiLayoutBinding;
        this.activity = readerHomeActivity;
    }
}
