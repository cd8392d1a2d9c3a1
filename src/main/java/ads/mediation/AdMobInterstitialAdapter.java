/*
 * Adapts an AdMob interstitial to the mediation's adapter callbacks. load records the placement
 * and reads an optional price from the config map. It then starts InterstitialLoadCoroutine on the
 * main dispatcher with the app context. interstitialAd holds the loaded ad and decides both show
 * and needsReload. show attaches the paid and full-screen listeners and forwards each AdMob event
 * to the base adapter's callbacks. The container, native, prepare and discard entry points do
 * nothing here, because this ad only shows full screen.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import adview.NativeAdContainer;
import android.view.ViewGroup;
import app.session.AdSession;
import com.pellezo.free.viewer.App;

/**
 * AdMob interstitial adapter. A price or roundedPrice of -1.0 means no price has been set yet.
 */
public final class AdMobInterstitialAdapter extends BaseInterstitialAdapter {
    /**
     * Null until a load fills it and again after destroy; show returns false while it is null.
     */
    public InterstitialAd interstitialAd;
    public String placementId = "";
    public String adSourceId = "";
    public double price = -1.0d;
    /**
     * The raw config text, kept even when it fails to parse.
     */
    public String priceText = "";
    public double roundedPrice = -1.0d;

    public AdMobInterstitialAdapter(@NotNull AdSession loadParams) {
        super(loadParams);
    }

    @Override
    public void load(@NotNull String str, @NotNull HashMap hashMap) {
        boolean z;
        this.placementId = str;
        try {
            // The price is the raw text divided by 100, so "250" gives 2.5. A parse failure is
            // printed and leaves price unchanged.
            this.priceText = String.valueOf(hashMap.get("B9ik2sjU4"));
            if (this.priceText.length() > 0) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                // A missing key becomes the text "null" through String.valueOf, which passes the
                // length check, fails to parse and leaves price at -1.0.
                this.price = Double.parseDouble(this.priceText) / ((double) 100);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Without an app context, the load fails at once with -10008 and no request is made.
        Context context = App.getInstance();
        if (context != null) {
            // The launch returns at once. The load's outcome comes later from the coroutine, which
            // is handed this adapter and the context.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new InterstitialLoadCoroutine(str, this, context, null));
            return;
        }
        onLoadFailed(-10008, "ERROR_LOAD_NULL");
    }

    @Override
    public boolean show(@NotNull Activity activity) {
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 == null) {
            return false;
        }
        // Listeners are attached at show time, before show is called, so no early event is missed.
        interstitialAd2.setOnPaidEventListener(new InterstitialPaidListener(this));
        interstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdClicked() {
                AdMobInterstitialAdapter.this.onAdClicked();
            }

            @Override
            public final void onAdDismissedFullScreenContent() {
                // Closing reports onAdClosed but does not clear interstitialAd, so needsReload
                // stays false until destroy runs.
                AdMobInterstitialAdapter.this.onAdClosed();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
                // AdMob's code and message pass unchanged to onShowFailed.
                int code = adError.getCode();
                String message = adError.getMessage();
                AdMobInterstitialAdapter.this.onShowFailed(code, message);
            }

            @Override
            public final void onAdImpression() {
                AdMobInterstitialAdapter.this.onAdImpression();
            }

            // Nothing is reported here. Impression is reported from onAdImpression.
            @Override
            public final void onAdShowedFullScreenContent() {
            }
        });
        interstitialAd2.show(activity);
        // true only means show was started. Later failures arrive through onShowFailed.
        return true;
    }

    @Override
    public void destroy() {
        // Dropping the ad makes needsReload return true.
        this.interstitialAd = null;
    }

    @Override
    public boolean needsReload() {
        return this.interstitialAd == null;
    }

    @Override
    public void discard() {
    }

    @Override
    public void prepare(@NotNull HashMap config, @NotNull String placementId, boolean isPreloadAd) {
    }

    @Override
    public boolean showWithContainer(@NotNull Activity activity, @NotNull ViewGroup adContainer) {
        // An interstitial cannot be placed in a container, so this always declines.
        return false;
    }

    @Override
    public boolean showNative(@NotNull ViewGroup adContainer, @NotNull NativeAdContainer adContainerAd) {
        return false;
    }
}
