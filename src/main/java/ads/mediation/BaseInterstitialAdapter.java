/*
 * Abstract base that fixes the AdSession kind for interstitial adapters and declares the loading,
 * showing and teardown calls each adapter must supply.
 */
package ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import adview.NativeAdContainer;
import app.session.AdSession;

/**
 * Common contract for interstitial adapters. Every subclass passes the same constant 2 up to
 * AdSession.
 */
public abstract class BaseInterstitialAdapter extends AdSession {

    public BaseInterstitialAdapter(AdCallback adCallback) {
        super(adCallback, 2);
    }

    public abstract void destroy();

    public abstract void discard();

    /**
     * Both adapters here return true when they hold no ready ad, and they may clear cached SDK
     * state as a side effect.
     */
    public abstract boolean needsReload();

    public abstract void prepare(@NotNull HashMap config, @NotNull String placementId, boolean isPreloadAd);

    public abstract void load(@NotNull String placementId, @NotNull HashMap config);

    public abstract boolean show(@NotNull Activity activity);

    public abstract boolean showWithContainer(@NotNull Activity activity, @NotNull ViewGroup adContainer);

    public abstract boolean showNative(@NotNull ViewGroup adContainer, @NotNull NativeAdContainer adContainerAd);
}
