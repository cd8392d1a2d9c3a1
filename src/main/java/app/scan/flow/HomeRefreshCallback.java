/*
 * Swipe-to-refresh listener for the home screen. On each pull it checks, using the refresh
 * layout's context, whether notifications are enabled, and passes the answer to the activity's
 * updateNotificationState.
 */
package app.scan.flow;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pellezo.free.viewer.ui.ReaderHomeActivity;
import com.pellezo.free.viewer.ui.widget.TouchSwipeRefreshLayout;

import app.billing.NotificationUtils;

public final class HomeRefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both fields are typed Object and cast in onRefresh, so any other argument types fail with
     * ClassCastException only when a refresh happens.
     */
    public final Object activity;
    public final Object refreshLayout;

    public HomeRefreshCallback(Object obj, Object obj2) {
        this.activity = obj;
        this.refreshLayout = obj2;
    }

    @Override
    public final void onRefresh() {
        ReaderHomeActivity readerHomeActivity = (ReaderHomeActivity) this.activity;
        View layout = (TouchSwipeRefreshLayout) this.refreshLayout;
        int stable = ReaderHomeActivity.$stable;
        readerHomeActivity.updateNotificationState(NotificationUtils.areNotificationsEnabled(layout.getContext()));
    }
}
