/*
 * Keeps only the native adapter and a loaded flag, which starts false; the Pangle ad and log tag
 * passed in are not stored.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;

import org.jetbrains.annotations.NotNull;

public final class PangleNativeHolder {
    public final NativeAdAdapter listener;
    public boolean loaded;

    public PangleNativeHolder(PAGNativeAd pagNative, NativeAdAdapter listener, @NotNull String logTag) {
        this.listener = listener;
    }
}
