/*
 * Posts a main-thread check that makes the activity's z and A views visible once its p0 counter
 * reaches the valid count that InnerImpressionUtils derives from U; if the count falls short,
 * nothing changes.
 */
package app.ad.internal;

import android.util.Log;
import android.view.View;

import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.common.InnerImpressionUtils;

public final class ActivityRevealRunnable implements Runnable {
    public final InnerActivity activity;

    public ActivityRevealRunnable(InnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // View visibility changes belong on the main thread, so the check is re-posted there
        // whatever thread calls run.
        InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                Log.i("InnerSDK", "valid count  = " + InnerImpressionUtils.getValidCount(activity.U));
                if (activity.p0 >= InnerImpressionUtils.getValidCount(activity.U)) {
                    activity.z.setVisibility(View.VISIBLE);
                    activity.A.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
