/*
 * Created once per show by FullScreenPlacement, it turns placement and ad events into calls on the
 * screen's AdCallback, always naming its slot. When no ad is there, onFailure makes it the
 * placement's waiting callback, so BasePlacement.onResult hands it the next load's outcome.
 */
package placement;

import ads.load.AdCallback;
import ads.load.AdState;
import ads.mediation.LoadState;
import callbacks.ConsumeCallback;
import callbacks.LoadCallback;
import errors.ErrorInfo;

/**
 * One show of a placement's ad in a screen's slot, told to the screen's listener: no ad to show
 * (NO_READY), then whether the load that followed filled (onAdLoaded) or not (onAdFailed); once
 * shown, its impression (onAdReady), a failed show (SHOW_ERROR), clicks and its close.
 */
public final class ShowCallback implements ConsumeCallback, LoadCallback {
    public final BasePlacement placement;
    public final AdCallback callback;
    public final String slot;
    /**
     * Set by the first onResult. Later results are dropped, so the screen hears onAdLoaded or
     * onAdFailed at most once.
     */
    private boolean loaded;

    public ShowCallback(BasePlacement placement, AdCallback callback, String slot) {
        this.placement = placement;
        this.callback = callback;
        this.slot = slot;
    }

    /** The placement had no ad to hand out. */
    @Override
    public void onFailure(ErrorInfo error) {
        // Replaces any earlier waiting show, so only the latest miss hears the next load.
        placement.waiting = this;
        callback.onStateChange(slot, AdState.NO_READY, error.code, error.message);
    }

    /** The load after the miss ended; only the first ending is told. */
    @Override
    public void onResult(LoadState state, ErrorInfo error) {
        // Cleared only while it is still this callback, so a newer show that registered in the
        // meantime keeps waiting.
        if (placement.waiting == this) {
            placement.waiting = null;
        }
        if (loaded) {
            return;
        }
        loaded = true;
        if (state == LoadState.OM_SUCCESS) {
            callback.onAdLoaded();
        } else {
            // A failure without ErrorInfo passes a null message.
            callback.onAdFailed(slot, error != null ? error.message : null);
        }
    }

    public void onShown() {
        callback.onAdReady(slot);
    }

    public void onShowFailed(int code, String message) {
        callback.onStateChange(slot, AdState.SHOW_ERROR, code, message);
    }

    public void onClicked() {
        callback.onAdClick(slot);
    }

    public void onClosed() {
        callback.onAdClosed();
    }
}
