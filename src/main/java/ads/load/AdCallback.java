/*
 * Base for ad event callbacks. Every method has an empty body, so a subclass overrides only the
 * events it needs.
 */
package ads.load;

import org.jetbrains.annotations.NotNull;

public class AdCallback {
    public void onAdClick(@NotNull String slotId) {}

    public void onAdLoaded() {}

    public void onAdFailed(@NotNull String slotId, String message) {
    }

    public void onAdShown() {}

    public void onAdReady(@NotNull String slotId) {
    }

    public void onStateChange(@NotNull String slotId, @NotNull AdState state, int layoutResId, String message) {
    }

    public void onAdClosed() {}
}
