/*
 * Forwards TradPlus native-ad events for one unit id to a NativeAdCallback. On load it refuses a
 * unit already recorded in the TradPlusAdapter registered as SDK 22 and records the callback's
 * unit id. It then reports a bid price and sets the network code, and launches ReportCoroutine.
 * Impression and show failure first call resetShowing; click and close pass straight through.
 */
package ads.mediation;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;

import sdk.SdkRegistry;

public final class TradPlusNativeListener extends NativeAdListener {
    public final String unitId;
    public final NativeAdCallback listener;

    @Override
    public void onAdLoadFailed(TPAdError tPAdError) {
        // A null error is reported as code 0 with a null message.
        this.listener.onLoadFailed(tPAdError != null ? tPAdError.getErrorCode() : 0, tPAdError != null ? tPAdError.getErrorMsg() : null);
    }

    @Override
    public void onAdLoaded(TPAdInfo tPAdInfo, TPBaseAd baseAdAdapter) {
        // If the unit id is already in the registered adapter's set, the load is reported as
        // failure -10009 and nothing further happens.
        AdapterBase registered = SdkRegistry.getSdk(22);
        if ((registered instanceof TradPlusAdapter)
                && ((TradPlusAdapter) registered).loadedUnitIds.contains(this.unitId)) {
            this.listener.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        NativeAdCallback nativeAdCallback = this.listener;
        AdapterBase registeredAgain = SdkRegistry.getSdk(22);
        // The callback's adUnitId is added to the set, which the check above consults on later
        // loads; when SDK 22 is not a TradPlusAdapter, nothing is recorded.
        if (registeredAgain instanceof TradPlusAdapter) {
            ((TradPlusAdapter) registeredAgain).loadedUnitIds.add(nativeAdCallback.adUnitId);
        }
        if (tPAdInfo != null) {
            // A failed price lookup is printed and dropped, so the rest of the load handling still
            // runs.
            try {
                this.listener.onBidSuccess(TradPlusUtils.priceFor(tPAdInfo.tpAdUnitId));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        NativeAdCallback nativeAdCallback2 = this.listener;
        String adNetworkId;
        // A missing ad info or network id maps from an empty string.
        if (tPAdInfo == null || (adNetworkId = tPAdInfo.adNetworkId) == null) {
            adNetworkId = "";
        }
        int networkCode = TradPlusUtils.toNetworkId(adNetworkId);
        nativeAdCallback2.setNetworkCode(networkCode);
        // ReportCoroutine runs on GlobalScope with an empty context, so it uses the default
        // dispatcher and is not tied to any lifecycle.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReportCoroutine(this.listener, null));
    }

    @Override
    public void onAdImpression(TPAdInfo tPAdInfo) {
        // Showing state is reset before the impression and show callbacks fire.
        this.listener.resetShowing();
        this.listener.onAdImpression();
        this.listener.onShow(TradPlusUtils.toAdValue(tPAdInfo));
    }

    @Override
    public void onAdShowFailed(TPAdError tPAdError, TPAdInfo tPAdInfo) {
        this.listener.resetShowing();
        // As in load failure, a null error gives code 0 and a null message.
        this.listener.onShowFailed(tPAdError != null ? tPAdError.getErrorCode() : 0, tPAdError != null ? tPAdError.getErrorMsg() : null);
    }

    @Override
    public void onAdClicked(TPAdInfo tPAdInfo) {
        this.listener.onAdClicked();
    }

    @Override
    public void onAdClosed(TPAdInfo tPAdInfo) {
        this.listener.onAdClosed();
    }

    /**
     * unitId is the key checked against the registered adapter's loaded set; listener receives
     * every event.
     */
    public TradPlusNativeListener(String str, NativeAdCallback nativeAdCallback) {
        this.unitId = str;
        this.listener = nativeAdCallback;
    }
}
