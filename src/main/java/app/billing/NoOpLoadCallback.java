/*
 * Result listener that ignores every event, for callers that need a listener but want no feedback.
 */
package app.billing;

public final class NoOpLoadCallback implements BillingManager.ResultListener {
    @Override
    public final void onDone() {
    }

    @Override
    public final void onProgress(int i1, int i2) {
    }

    @Override
    public final void onResult(boolean hasPending) {
    }
}
