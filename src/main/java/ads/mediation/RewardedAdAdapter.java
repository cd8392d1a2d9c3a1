/*
 * AdMob rewarded ad adapter. load parses a price from the server extras and then starts
 * RewardedLoadTask on the main dispatcher; that task's RewardedLoadCallback stores the loaded ad
 * here. show wires the full-screen callbacks to the base adapter's events before displaying the
 * ad, and destroy drops the ad so that needsReload turns true again.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.session.AdSession;
import com.pellezo.free.viewer.App;

public final class RewardedAdAdapter extends BaseRewardAdapter {

    public String adSourceId = "";

    /**
     * Stays at -1.0 unless a price was parsed; RewardedLoadCallback treats values at or below 1e-9
     * as no price.
     */
    public double priceFloor = -1.0;

    public String priceString = "";

    public RewardedAd rewardedAd;

    public RewardedAdAdapter(@NotNull AdSession session) {
        super(session);
    }

    @Override
    public final void load(@NotNull String adUnitId, @NotNull HashMap serverExtras) {
        try {
            String rawPrice = String.valueOf(serverExtras.get("B9ik2sjU4"));
            this.priceString = rawPrice;
            if (rawPrice.length() > 0) {
                // The raw value is divided by 100, so "250" gives 2.5; a parse error is printed
                // and leaves priceFloor at its earlier value.
                this.priceFloor = Double.parseDouble(this.priceString) / ((double) 100);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Context context = App.getInstance();
        if (context != null) {
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RewardedLoadTask(adUnitId, this, context, null));
        } else {
            // Without an application context no request is made and the load fails at once with
            // -10008.
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean needsReload() {
        return this.rewardedAd == null;
    }

    @Override
    public final boolean show(@NotNull Activity activity) {
        RewardedAd ad = this.rewardedAd;
        if (ad == null) {
            return false;
        }
        // Callbacks are set before show, so impression, click, dismissal and show failure all
        // reach the base adapter.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                RewardedAdAdapter.this.onAdClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                onShowFailed(adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdImpression() {
                RewardedAdAdapter.this.onAdImpression();
            }
        });
        // Any earned reward is reported as code 1; the reward item's type and amount are ignored.
        ad.show(activity, rewardItem -> onRewardCode(1));
        return true;
    }

    @Override
    public final void reset() {
        // Intentionally empty
    }

    @Override
    public final void destroy() {
        this.rewardedAd = null;
    }
}
