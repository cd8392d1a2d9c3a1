/*
 * Wraps one Anythink ATInterstitial behind the BaseInterstitialAdapter contract. load creates the
 * ad and its listeners on first use, then starts a load; show displays the ad only when the SDK
 * reports it ready. On show, on discard, and whenever an existing ad is found not ready, the
 * placement is removed from the callbacks of the SDK registered under id 26, if that entry is an
 * AnythinkInitializer. destroy detaches the listener and drops the ad, so the next load builds a
 * new one.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.interstitial.api.ATInterstitial;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import adview.NativeAdContainer;
import app.session.AdSession;
import com.pellezo.free.viewer.App;
import sdk.SdkRegistry;

public final class AnythinkInterstitialAdapter extends BaseInterstitialAdapter {

    public String placementId;
    public double bidFloorPrice;
    public ATInterstitial interstitialAd;

    public AnythinkInterstitialAdapter(@NotNull AdSession callback) {
        super(callback);
        this.placementId = "";
    }

    @Override
    public final void load(@NotNull final String placementId, @NotNull final HashMap config) {

        // Stored before any removal below, so the callbacks entry that is removed belongs to this
        // placement.
        this.placementId = placementId;

        // After the branches below, unit is null only when there is no context or no ad object,
        // and that path reports -10008.
        Object unit = null;
        final Context context = App.getInstance();
        if (context != null) {
            // An existing ad object is reused with the listeners it got when it was created; only
            // a newly built one gets listeners here.
            if (this.interstitialAd == null) {
                this.interstitialAd = new ATInterstitial(context, placementId);
                if (!this.interstitialAd.isAdReady()) {
                    unit = SdkRegistry.getSdk(26);
                    if (unit instanceof AnythinkInitializer) {
                        ((AnythinkInitializer) unit).callbacks.remove(this.placementId);
                    }
                }
                if (this.interstitialAd != null) {
                    this.interstitialAd.setAdSourceStatusListener(new AdSourceStatusListener(this, placementId));
                }
                if (this.interstitialAd != null) {
                    this.interstitialAd.setAdListener(new TopOnInterstitialListener(this, placementId));
                }
            } else if (!this.interstitialAd.isAdReady()) {
                unit = SdkRegistry.getSdk(26);
                if (unit instanceof AnythinkInitializer) {
                    ((AnythinkInitializer) unit).callbacks.remove(this.placementId);
                }
            }
            if (this.interstitialAd != null) {
                this.interstitialAd.load();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
        } else {
            unit = null;
        }
        if (unit == null) {
            this.onLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean show(@NotNull final Activity activity) {
        // The adapter is marked consumed even when no ad is ready and false is returned.
        this.markConsumed();
        final Object d = SdkRegistry.getSdk(26);
        if (d instanceof AnythinkInitializer) {
            ((AnythinkInitializer) d).callbacks.remove(this.placementId);
        }
        if (this.interstitialAd != null && this.interstitialAd.isAdReady()) {
            if (this.interstitialAd != null) {
                this.interstitialAd.show(activity);
            }
            return true;
        }
        return false;
    }

    /**
     * An interstitial cannot be shown in a container or as native, so both of these return false.
     */
    @Override
    public final boolean showWithContainer(@NotNull final Activity activity, @NotNull final ViewGroup viewGroup) {
        return false;
    }

    @Override
    public final boolean showNative(@NotNull final ViewGroup viewGroup, @NotNull final NativeAdContainer binder) {
        return false;
    }

    @Override
    public final void destroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd.setAdListener(null);
        }
        // Dropping the reference makes needsReload true and makes the next load build a fresh
        // ATInterstitial.
        this.interstitialAd = null;
    }

    /**
     * Returns true when there is no ad or it is not ready, so it is true after destroy. The
     * callbacks entry is cleared only when an ad is present but not ready; a missing ad does not
     * clear it.
     */
    @Override
    public final boolean needsReload() {

        final int n = 1;
        int n2;
        if (this.interstitialAd != null && !this.interstitialAd.isAdReady()) {
            n2 = 1;
        } else {
            n2 = 0;
        }
        if (n2 != 0) {
            final Object d = SdkRegistry.getSdk(26);
            if (d instanceof AnythinkInitializer) {
                ((AnythinkInitializer) d).callbacks.remove(this.placementId);
            }
        }
        int n3;
        if (this.interstitialAd != null && this.interstitialAd.isAdReady()) {
            n3 = 0;
        } else {
            n3 = 1;
        }
        if (n3 != 0) {
            n2 = n;
        } else {
            n2 = 0;
        }
        return n2 != 0;
    }

    @Override
    public final void discard() {
        this.markConsumed();
        final Object d = SdkRegistry.getSdk(26);
        if (d instanceof AnythinkInitializer) {
            ((AnythinkInitializer) d).callbacks.remove(this.placementId);
        }
    }

    @Override
    public void prepare(@NotNull final HashMap map, @NotNull final String placementId, final boolean b) {
    }

}
