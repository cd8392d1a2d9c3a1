/*
 * Drives an AdMob native layer. load reads a floor from the layer config into customData and
 * bidPrice, then launches an AdmobNativeLoader coroutine in GlobalScope on the main dispatcher.
 * NativeAdLoadedHandler later stores the loaded ad in nativeAd and prices it from bidPrice.
 * showNative copies the headline, body and call to action into the app's view, wraps that view in
 * a new NativeAdView bound to the ad, and puts it in the container.
 */
package ads.mediation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import adview.NativeAdContainer;
import com.pellezo.free.viewer.App;

/**
 * AdMob native ad: asked with the layer's floor ("rusd"), priced like the other AdMob formats, and
 * shown by filling the app's native ad view inside AdMob's NativeAdView.
 */
public final class NativeAdHolder extends BaseInterstitialAdapter {
    public String placementId = "";
    /** The floor the ad was asked with, as sent ("250" for 2.5), or "". */
    public String customData = "";
    /** The floor in USD, or -1 without one. */
    public double bidPrice = -1.0;
    public String adSourceId = "";
    public NativeAd nativeAd;

    public NativeAdHolder(@NotNull AdCallback callback) {
        super(callback);
    }

    @Override
    public void load(@NotNull String placementId, @NotNull HashMap config) {
        this.placementId = placementId;
        Object floor = config.get("B9ik2sjU4");
        // Any non-null value is kept in its string form. A missing entry leaves customData empty
        // and bidPrice at its current value.
        customData = floor != null ? String.valueOf(floor) : "";
        try {
            if (customData.length() > 0) {
                // The value is in hundredths, so "75" gives 0.75. A non-numeric value throws, is
                // printed, and leaves bidPrice as it was.
                bidPrice = Double.parseDouble(customData) / 100;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The load runs asynchronously, so this method returns before any ad arrives. The
        // application context is passed, not an activity.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AdmobNativeLoader(placementId, this, App.getInstance(), null));
    }

    @Override
    public void prepare(@NotNull HashMap config, @NotNull String placementId, boolean isPreloadAd) {
    }

    @Override
    public boolean show(@NotNull Activity activity) {
        return false;
    }

    @Override
    public boolean showWithContainer(@NotNull Activity activity, @NotNull ViewGroup adContainer) {
        return false;
    }

    @Override
    public boolean showNative(@NotNull ViewGroup adContainer, @NotNull NativeAdContainer adView) {
        NativeAd ad = nativeAd;
        if (ad == null) {
            return false;
        }
        setText(adView.getTitleView(), ad.getHeadline());
        setText(adView.getDescView(), ad.getBody());
        setText(adView.getCallToActionView(), ad.getCallToAction());
        // A view that already has a parent cannot be added again, so the app's view is detached
        // from any earlier frame first.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        NativeAdView frame = new NativeAdView(adContainer.getContext());
        frame.addView(adView);
        // The ad is bound after the app's views are inside the frame.
        frame.setNativeAd(ad);
        // The container is emptied so the new frame replaces what it showed.
        adContainer.removeAllViews();
        adContainer.addView(frame);
        return true;
    }

    /**
     * Only TextView slots get text; a null slot or any other view type is left as it is.
     */
    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // After this, needsReload reports true until a new ad is stored.
        nativeAd = null;
    }

    @Override
    public void discard() {
    }

    @Override
    public boolean needsReload() {
        return nativeAd == null;
    }
}
