/*
 * Shared registry for ad type 1 that builds an AdmobInterstitialLoader for each unit id that
 * AdLoaderRegistry.load accepts.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public final class DefaultAdLoaderRegistry extends AdLoaderRegistry {

    @NotNull
    public static final DefaultAdLoaderRegistry INSTANCE = new DefaultAdLoaderRegistry();

    public DefaultAdLoaderRegistry() {
        super(1);
    }

    @Override
    public final AdLifecycleCallback createLoader(String adUnitId) {
        return new AdmobInterstitialLoader(adUnitId);
    }

}
