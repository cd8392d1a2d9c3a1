/*
 * Holds the shared banner placement that the banner presenter reads, and a listener instance that
 * ignores every load result.
 */
package ads;

import ads.load.AdListener2;
import ads.load.AdState;

import org.jetbrains.annotations.NotNull;

import placement.BannerPlacement;

public final class EmptyListener implements AdListener2 {
    @NotNull
    public static final EmptyListener instance = new EmptyListener();
    @NotNull
    public static final BannerPlacement tracker = new BannerPlacement();

    /**
     * The body is empty, so every AdState passed here is discarded.
     */
    @Override
    public final void onResult(@NotNull AdState adState) {
    }
}
