/*
 * Back-press handler for the scan hint overlay. Each back press clears
 * PendingRequests.scanHintShowing. If the overlay is still attached, the handler logs a cancel
 * event, removes the overlay and resumes the home flow. If the overlay is already gone, the
 * handler disables itself and sends the press on to the dispatcher.
 */
package app.scan.flow;

import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;

import app.databinding.HiLayoutBinding;
import app.billing.Analytics;

public final class ScanOverlayBackCallback extends OnBackPressedCallback {

    public final HiLayoutBinding scanView;
    public final ViewGroup container;
    public final ReaderHomeActivity activity;
    public final OnBackPressedDispatcher dispatcher;

    public ScanOverlayBackCallback(HiLayoutBinding scanView, ViewGroup container,
                                   ReaderHomeActivity activity, OnBackPressedDispatcher dispatcher) {
        super(true);
        this.scanView = scanView;
        this.container = container;
        this.activity = activity;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void handleOnBackPressed() {
        PendingRequests.INSTANCE.getClass();
        PendingRequests.scanHintShowing = false;
        // A non-null parent means the overlay is still in the view hierarchy.
        if (scanView.rootFrame.getParent() != null) {
            Analytics.INSTANCE.getClass();
            Analytics.logEvent("hint_scan_button_click", "cancel_scan");
            // The callback stays enabled after removal, so the next back press reaches the else
            // branch.
            container.removeView(scanView.rootFrame);
            activity.continueHomeFlow(true);
        } else {
            // Step aside and let the next callback handle the back press
            setEnabled(false);
            // Disabling first is required, because otherwise the dispatcher would call this same
            // callback again and recurse.
            dispatcher.onBackPressed();
        }
    }
}
