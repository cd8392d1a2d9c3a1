/*
 * Wraps a TradPlus TPInterstitial behind the BaseInterstitialAdapter contract. load either hands
 * placements held in DefaultConfigStore to ReportSendCoroutine, with this adapter and the config,
 * or goes straight to loadInternal. loadInternal builds the ad once, wires its listeners and
 * starts loading. removeFromCache removes the placement from loadedUnitIds of the SDK registered
 * under id 22; it runs on discard and whenever the ad exists but is not ready.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.open.interstitial.TPInterstitial;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import adview.NativeAdContainer;
import app.session.AdSession;
import com.pellezo.free.viewer.App;
import sdk.SdkRegistry;

public final class TradPlusInterstitialAdapter extends BaseInterstitialAdapter {

    public String placementId;

    public TPInterstitial tpInterstitial;

    public TradPlusInterstitialAdapter(@NotNull AdSession adCallback) {
        super(adCallback);
        this.placementId = "";
    }

    @Override
    public final void load(@NotNull String placementId, @NotNull HashMap config) {
        Context context = App.getInstance();
        if (context != null) {
            if (DefaultConfigStore.contains(placementId)) {
                new ReportSendCoroutine(context, placementId, this, config).launch();
            } else {
                // The direct path passes null extra data, so no default config is set.
                this.loadInternal(placementId, null);
            }
        }
    }

    @Override
    public final boolean show(@NotNull Activity activity) {
        if (this.tpInterstitial != null && this.tpInterstitial.isReady()) {
            if (this.tpInterstitial != null) {
                this.tpInterstitial.showAd(activity, (String) null);
            }

            return true;
        }
        return false;
    }

    @Override
    public final boolean showWithContainer(@NotNull Activity activity, @NotNull ViewGroup viewGroup) {
        return false;
    }

    @Override
    public final boolean showNative(@NotNull ViewGroup viewGroup, @NotNull NativeAdContainer binder) {
        return false;
    }

    /**
     * The listener is cleared before onDestroy and the field is nulled, so a later load creates a
     * fresh TPInterstitial.
     */
    @Override
    public final void destroy() {
        if (this.tpInterstitial != null) {
            this.tpInterstitial.setAdListener(null);
        }
        if (this.tpInterstitial != null) {
            this.tpInterstitial.onDestroy();
        }
        this.tpInterstitial = null;
    }

    /**
     * True when there is no ad or it is not ready; the not-ready case also clears the placement
     * from the loaded set.
     */
    @Override
    public final boolean needsReload() {
        if (this.tpInterstitial != null && !this.tpInterstitial.isReady()) {
            this.removeFromCache();
        }
        return this.tpInterstitial == null || !this.tpInterstitial.isReady();
    }

    @Override
    public final void discard() {
        this.removeFromCache();
    }

    @Override
    public void prepare(@NotNull HashMap map, @NotNull String placementId, boolean isPreloadAd) {
        return;
    }

    /**
     * extraData becomes the default config only when the ad is first created and only when it is
     * not blank; a reused ad keeps whatever it had.
     */
    public final void loadInternal(String placementId, String extraData) {
        // Stored first so that removeFromCache, which reads this field, targets the placement
        // being loaded.
        this.placementId = placementId;
        Context ctx = App.getInstance();
        Unit unit = null;

        if (ctx != null) {


            if (this.tpInterstitial == null) {
                this.tpInterstitial = new TPInterstitial(ctx, placementId);


                if (extraData != null && !kotlin.text.StringsKt.isBlank(extraData)) {
                    if (this.tpInterstitial != null) {
                        this.tpInterstitial.setDefaultConfig(extraData);
                    }
                }

                if (this.tpInterstitial != null && !this.tpInterstitial.isReady()) {
                    this.removeFromCache();
                }


                if (this.tpInterstitial != null) {
                    this.tpInterstitial.setAutoLoadCallback(true);
                }


                if (this.tpInterstitial != null) {
                    this.tpInterstitial.setAdListener(new InterstitialListener(placementId, this));
                }


                if (this.tpInterstitial != null) {
                    this.tpInterstitial.setAllAdLoadListener(new BiddingListener(placementId));
                }

            } else if (!this.tpInterstitial.isReady()) {
                this.removeFromCache();
            }

            if (this.tpInterstitial != null) {
                this.tpInterstitial.loadAd();
                unit = Unit.INSTANCE;
            }
        }

        // unit stays null only when there is no context, and the -10008 error then goes through
        // onLoadFailed.
        if (unit == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }

    }

    /**
     * Does nothing when the registry entry for 22 is missing or is not a TradPlusAdapter.
     */
    public final void removeFromCache() {
        Object sdk = SdkRegistry.getSdk(22);
        if (sdk instanceof TradPlusAdapter) {
            ((TradPlusAdapter) sdk).loadedUnitIds.remove(this.placementId);
        }
    }
}
