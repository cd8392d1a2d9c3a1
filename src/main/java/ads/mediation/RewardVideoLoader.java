/*
 * Reward video adapter built on ATRewardVideoAd. load keeps one ad object per adapter, creating it
 * with status and ad listeners on first use, and asks it to load. When the ad is not ready, load
 * also removes this placement's entry from the callbacks of the registered AnythinkInitializer.
 * needsReload, show and reset work from the same ready flag and callback map. destroy detaches the
 * listener and drops the ad, so the next load builds a new one.
 */
package ads.mediation;

import android.content.Context;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.HashMap;

import android.app.Activity;
import com.pellezo.free.viewer.App;
import kotlin.Unit;
import sdk.SdkRegistry;

import org.jetbrains.annotations.NotNull;

public final class RewardVideoLoader extends BaseRewardAdapter {
    /**
     * Overwritten by each load, so reset and the callback cleanup use the last id that was loaded.
     */
    public String placementId = "";
    public com.anythink.rewardvideo.api.ATRewardVideoAd rewardVideoAd;
    public double bidPrice;

    public RewardVideoLoader(@NotNull app.session.AdSession context) {
        super(context);
    }

    @Override
    public final void load(@NotNull String unitId, @NotNull HashMap params) {
        this.placementId = unitId;
        // With no application instance nothing loads, and the failure branch below fires.
        Context context = App.getInstance();
        Unit unit = null;
        if (context != null) {
            if (this.rewardVideoAd == null) {
                ATRewardVideoAd mRewardAd = new ATRewardVideoAd(context, this.placementId);
                this.rewardVideoAd = mRewardAd;
                // Only a new ad that is not yet ready has its placement's initializer callback
                // removed.
                if (!mRewardAd.isAdReady()) {
                    AdapterBase initializer = SdkRegistry.getSdk(26);
                    if (initializer instanceof AnythinkInitializer) {
                        AnythinkInitializer anythinkAdInitializer = (AnythinkInitializer) initializer;
                        String placementId2 = this.placementId;
                        anythinkAdInitializer.callbacks.remove(placementId2);
                    }
                }
                ATRewardVideoAd statusAd = this.rewardVideoAd;
                if (statusAd != null) {
                    // Listeners are attached only when the ad object is created. A reused object
                    // keeps the listeners from its first load, which were built with that call's
                    // unitId.
                    statusAd.setAdSourceStatusListener(new AdSourceStatusListener(this, unitId));
                }
                ATRewardVideoAd listenerAd = this.rewardVideoAd;
                if (listenerAd != null) {
                    listenerAd.setAdListener(new RewardVideoListener(this, unitId));
                }
            } else if (!this.rewardVideoAd.isAdReady()) {
                AdapterBase initializer = SdkRegistry.getSdk(26);
                if (initializer instanceof AnythinkInitializer) {
                    AnythinkInitializer anythinkAdInitializer = (AnythinkInitializer) initializer;
                    String placementId2 = this.placementId;
                    anythinkAdInitializer.callbacks.remove(placementId2);
                }
            }

            ATRewardVideoAd ad = this.rewardVideoAd;
            if (ad != null) {
                ad.load();
                unit = Unit.INSTANCE;
            }
        }
        // unit stays null only when there is no application instance, because on the other path
        // rewardVideoAd is assigned or already set.
        if (unit == null) {
            this.onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final void destroy() {
        ATRewardVideoAd ad = this.rewardVideoAd;
        if (ad != null) {
            // The listener is detached before the reference is dropped, so events from the SDK
            // object are no longer forwarded.
            ad.setAdListener(null);
        }
        this.rewardVideoAd = null;
    }

    @Override
    public final boolean needsReload(){
        ATRewardVideoAd ad = this.rewardVideoAd;

        // notReady is true only for an existing ad that is not ready; a null ad skips the cleanup.
        boolean notReady = ((ad != null && !ad.isAdReady()) ? 1 : 0) != 0;
        if (notReady){
            AdapterBase initializer = SdkRegistry.getSdk(26);
            if (initializer instanceof AnythinkInitializer) {
                AnythinkInitializer anythinkAdInitializer = (AnythinkInitializer) initializer;
                String placementId2 = this.placementId;
                anythinkAdInitializer.callbacks.remove(placementId2);
            }
        }

        ATRewardVideoAd currentAd = this.rewardVideoAd;

        // Returns true for a null ad or an unready one. AdLoaderSelector therefore keeps this
        // adapter only while it holds a ready ad.
        return (currentAd != null && currentAd.isAdReady()) ? false : true;
    }

    @Override
    public final boolean show(@NotNull Activity activity) {
        ATRewardVideoAd ad = this.rewardVideoAd;
        // A missing or unready ad returns false, which ShowAdAction turns into a show-call
        // failure.
        if (ad == null || !ad.isAdReady()) {
            return false;
        }
        ad.show(activity);
        return true;
    }

    @Override
    public final void reset() {
        // The ad is marked consumed before the placement's initializer callback is removed.
        this.markConsumed();
        AdapterBase initializer = SdkRegistry.getSdk(26);
        if (initializer instanceof AnythinkInitializer) {
            AnythinkInitializer anythinkAdInitializer = (AnythinkInitializer) initializer;
            String placementId2 = this.placementId;
            anythinkAdInitializer.callbacks.remove(placementId2);
        }
    }
}
