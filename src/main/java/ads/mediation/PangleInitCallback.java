/*
 * Adapts Pangle's PAGSdk init callback to InitCallback: success maps to onInitSuccess, and fail
 * passes only its message on, dropping the numeric code.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import org.jetbrains.annotations.NotNull;

public final class PangleInitCallback implements PAGSdk.PAGInitCallback {
    public final InitCallback callback;

    public PangleInitCallback(InitCallback initCallback) {
        this.callback = initCallback;
    }

    @Override
    public final void fail(int i, @NotNull String str) {
        this.callback.onInitFailed(str);
    }

    @Override
    public final void success() {
        this.callback.onInitSuccess();
    }
}
