/*
 * Passes SDK initialization callbacks on to AdapterBase.onInitResult, with true and an empty
 * message on success, or false and the failure code.
 */
package ads.mediation;

public final class SdkInitListener implements InitCallback {
    public final AdapterBase listener;

    public SdkInitListener(AdapterBase listener) {
        this.listener = listener;
    }

    @Override
    public final void onInitSuccess() {
        listener.onInitResult(true, "");
    }

    @Override
    public final void onInitFailed(String code) {
        listener.onInitResult(false, code);
    }
}
