/*
 * Contract for one ad unit's lifecycle: callers query its ready, showing and loading state, set
 * readiness, and deliver clicks, event notifications and load results to it.
 */
package ads.mediation;

import com.openmediation.sdk.api.toponCustom.ToponNotify;

import callbacks.LoadCallback;

import org.jetbrains.annotations.NotNull;

public interface AdLifecycleCallback {
    boolean isReady();
    boolean isShowing();
    boolean isLoading();
    void setReady(boolean ready);
    void onAdClicked();
    void notifyEvent(@NotNull ToponNotify event);
    void onLoadResult(boolean success, LoadCallback result);
}
