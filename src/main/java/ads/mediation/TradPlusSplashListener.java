/*
 * Relays TradPlus splash ad events to a SplashAdapter. A successful load is rejected if the
 * registered TradPlusAdapter already lists this unit. Otherwise the unit is recorded, the price
 * and network code are set, and onAdLoaded is delivered through a coroutine launched in
 * GlobalScope. Load and show failures pass the SDK's code and message, or 0 and null when the
 * error is null; show failures and impressions first reset the showing state.
 */
package ads.mediation;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;

import sdk.SdkRegistry;

public final class TradPlusSplashListener extends SplashAdListener {

    public final String adUnitId;
    public final SplashAdapter listener;

    public TradPlusSplashListener(String adUnitId, SplashAdapter listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    @Override
    public final void onAdLoadFailed(TPAdError error) {
        int code = 0;
        String msg = null;
        if(error != null) code = error.getErrorCode();
        if(error != null) msg = error.getErrorMsg();
        listener.onLoadFailed(code, msg);
    }

    @Override
    public final void onAdShowFailed(TPAdInfo info, TPAdError error) {
        SplashAdapter listener = this.listener;
        listener.resetShowing();
        int code = 0;
        String msg = null;
        if(error != null) code = error.getErrorCode();
        if(error != null) msg = error.getErrorMsg();
        listener.onShowFailed(code, msg);
    }

    @Override
    public final void onAdLoaded(TPAdInfo info, TPBaseAd ad) {
        AdapterBase adapterBase = SdkRegistry.getSdk(22);
        boolean isTradPlusAdapter = adapterBase instanceof TradPlusAdapter;
        SplashAdapter listener = this.listener;

        // A unit that already delivered an ad is rejected
        if(isTradPlusAdapter) {
            TradPlusAdapter tradPlusAdapter = (TradPlusAdapter) adapterBase;
            if(tradPlusAdapter.loadedUnitIds.contains(adUnitId)) {
                listener.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }

        AdapterBase adapterBase1 = SdkRegistry.getSdk(22);
        if(adapterBase1 instanceof TradPlusAdapter) {
            TradPlusAdapter tradPlusAdapter = (TradPlusAdapter) adapterBase1;
            // The check above uses adUnitId while this records listener.unitId, so the guard only
            // works when the two match.
            tradPlusAdapter.loadedUnitIds.add(listener.unitId);
        }

        if(info != null) {
            try {
                // A null info skips the price report; any exception from the price lookup is
                // printed and the load continues without a bid report.
                listener.onBidSuccess(TradPlusUtils.priceFor(info.tpAdUnitId));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        String networkId = "";
        // A null info or a null network id is mapped from an empty string.
        if(info != null && info.adNetworkId != null) networkId = info.adNetworkId;
        listener.setNetworkCode(TradPlusUtils.toNetworkId(networkId));

        // GlobalScope with an empty context dispatches on the default coroutine dispatcher, so
        // onAdLoaded runs on a background thread, not inside this callback.
        kotlinx.coroutines.BuildersKt.launch(
                kotlinx.coroutines.GlobalScope.INSTANCE,
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new LoadCompleteCoroutine(listener, null)
        );
    }

    @Override
    public final void onAdImpression(TPAdInfo info) {
        SplashAdapter listener = this.listener;
        // The showing state is reset on impression as well as on show failure.
        listener.resetShowing();
        listener.onAdShown();
        listener.onShow(TradPlusUtils.toAdValue(info));
    }

    @Override
    public final void onAdClicked(TPAdInfo info) {
        listener.onAdClicked();
    }

    @Override
    public final void onAdClosed(TPAdInfo info) {
        listener.onAdClosed();
    }
}
