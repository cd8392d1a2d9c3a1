/*
 * Delayed step of the reset-default flow. It sets the fragment's resetRequested flag, logs an
 * analytics event, and starts LaunchDefaultResetActivity if the fragment still has an activity.
 */
package viewer.dialogs;

import android.content.Context;
import android.content.Intent;

import app.billing.Analytics;

import com.pellezo.free.viewer.ui.other.LaunchDefaultResetActivity;

public final class ResetDefaultRunnable implements Runnable {
    public final ResetDefaultFragment fragment;

    public ResetDefaultRunnable(ResetDefaultFragment resetFragment) {
        this.fragment = resetFragment;
    }

    public final void run() {
        ResetDefaultFragment resetFragment = fragment;
        // The flag and the event are recorded even when there is no activity to start.
        resetFragment.resetRequested = true;
        Analytics.logEvent("reset_default_open", "reset");
        Context activity = resetFragment.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, LaunchDefaultResetActivity.class));
        }
    }
}
