/*
 * Rewarded-video adapter for the Facebook Audience Network SDK. Each load builds a fresh
 * RewardedVideoAd for a placement and configures it with a bid string from the extra map and an
 * inner listener. That listener maps SDK callbacks onto the base adapter's load, impression,
 * click, close and reward events. show and destroy act on the ad kept from the last load.
 */
package ads.mediation;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import android.app.Activity;
import app.session.AdSession;
import com.pellezo.free.viewer.App;

public final class FacebookRewardedAdapter extends BaseRewardAdapter {

    /**
     * Replaced on each load and cleared by destroy; null means no ad is held.
     */
    public RewardedVideoAd rewardedAd;

    public FacebookRewardedAdapter(@NotNull AdSession adSession) {
        super(adSession);
    }

    @Override
    public final void load(@NotNull String placementId, @NotNull HashMap extMap) {
        // Uses the application instance as context rather than an Activity.
        Context context = App.getInstance();
        RewardedVideoAd rewardedAd;
        rewardedAd = new RewardedVideoAd(context, placementId);

        // Stored before loading starts, so destroy can release it even if loadAd throws.
        this.rewardedAd = rewardedAd;
        try {
            Object bidObj = extMap.get("jI7HxdoZ");
            RewardedVideoAd.RewardedVideoAdLoadConfigBuilder builder = rewardedAd.buildLoadAdConfig();
            // String.valueOf turns a missing entry into the text "null", which is then passed as
            // the bid.
            String bid = String.valueOf(bidObj);
            RewardedVideoAd.RewardedVideoAdLoadConfigBuilder bidBuilder = builder.withBid(bid);
            RewardedVideoAd.RewardedVideoAdLoadConfigBuilder listenerBuilder = bidBuilder.withAdListener(new RewardListener());
            // Asks the SDK to fail the load when caching fails, instead of reporting it as loaded.
            RewardedVideoAd.RewardedVideoAdLoadConfigBuilder cacheBuilder = listenerBuilder.withFailOnCacheFailureEnabled(true);
            RewardedVideoAd.RewardedVideoLoadAdConfig buildConfig = cacheBuilder.build();
            rewardedAd.loadAd(buildConfig);

        } catch (Throwable e) {
            // Any exception while building or starting the load becomes a load failure with code
            // -10007; errors the SDK reports later arrive through onError instead.
            onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final void destroy() {
        RewardedVideoAd ad = this.rewardedAd;
        if (ad != null) {
            ad.destroy();
        }

        this.rewardedAd = null;
    }

    /**
     * True before the first load and after destroy.
     */
    @Override
    public final boolean needsReload() {
        return rewardedAd == null;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final boolean show(@NotNull Activity activity) {
        RewardedVideoAd ad = this.rewardedAd;
        // Returns false when no ad is held; otherwise returns whatever the SDK's show reports.
        return ad != null && ad.show();
    }

    public final class RewardListener implements RewardedVideoAdListener {

        @Override
        public final void onAdClicked(@NotNull Ad ad) {
            FacebookRewardedAdapter.this.onAdClicked();
        }

        @Override
        public final void onAdLoaded(@NotNull Ad ad) {
            FacebookRewardedAdapter.this.onAdLoaded();
        }

        @Override
        public final void onError(@NotNull Ad ad, @NotNull AdError error) {
            int errorCode = error.getErrorCode();
            String errorMessage = error.getErrorMessage();
            FacebookRewardedAdapter.this.onLoadFailed(errorCode, errorMessage);
        }

        @Override
        public final void onLoggingImpression(@NotNull Ad ad) {
            FacebookRewardedAdapter.this.onAdImpression();
        }

        @Override
        public final void onRewardedVideoClosed() {
            FacebookRewardedAdapter.this.onAdClosed();
        }

        @Override
        public final void onRewardedVideoCompleted() {
            // Completion of the video is reported as reward code 1.
            FacebookRewardedAdapter.this.onRewardCode(1);
        }
    }
}
