package ads.mediation;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import model.AdItem;

/**
 * Receives a PAG interstitial load result for a PangleInterstitialAdapter and stores the loaded ad
 * on it. Info is the holder shared with the load call, and its AdItem may be null.
 */
public final class InterstitialLoadListener implements PAGInterstitialAdLoadListener {

    public final PangleInterstitialAdapter owner;

    public final Ref.ObjectRef info;

    public InterstitialLoadListener(String placementId, PangleInterstitialAdapter owner, Ref.ObjectRef info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onError(int i, @NotNull String s) {
        owner.onLoadFailed(i, s);
    }

    @Override
    public void onAdLoaded(Object obj) {
        final PAGInterstitialAd pagInterstitialAd = (PAGInterstitialAd) obj;
        final AdItem adInfo = (AdItem) info.element;
        final PangleInterstitialAdapter owner = this.owner;
        if (pagInterstitialAd != null && pagInterstitialAd.getMediaExtraInfo() != null) {
            Double valueOf = 0.0d;
            try {
                // A missing, non-Double or throwing "price" entry leaves 0.
                valueOf = (Double) pagInterstitialAd.getMediaExtraInfo().get("price");
            } catch (Exception e) {
            }
            if (valueOf == null) {
                valueOf = 0.0d;
            }
            // A price of at least 1e-10 is reported as a bid and attached to the AdItem through an
            // AdConfig. With a price of 0, the ad is still stored and onAdLoaded still fires.
            if (!(valueOf < 1.0E-10d)) {
                owner.onBidSuccess(valueOf);
                if (adInfo != null) {
                    adInfo.config = new AdConfig(valueOf, "", new AdEventBridge(pagInterstitialAd));
                }
            }
        }
        // The ad is stored before onAdLoaded, so the owner already holds it when notified.
        owner.interstitialAd = pagInterstitialAd;
        owner.onAdLoaded();
    }
}
