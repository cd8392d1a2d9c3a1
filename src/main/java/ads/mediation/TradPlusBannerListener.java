/*
 * Translates TradPlus banner events into TradPlusBannerAdapter callbacks. A load is rejected with
 * -10009 when its placement id is already in TradPlusAdapter's loadedUnitIds. Otherwise the
 * adapter's unitId is recorded, the bid price and network code are set, and onAdLoaded is
 * delivered later through LoadReportCoroutine. Impressions and show failures first reset the
 * adapter's showing state.
 */
package ads.mediation;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

import java.util.Set;

import sdk.SdkRegistry;

public final class TradPlusBannerListener extends BannerAdListener {

    public final String placementId;

    public final TradPlusBannerAdapter listener;

    public TradPlusBannerListener(String placementId, TradPlusBannerAdapter listener) {
        super();
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(TPAdInfo tPAdInfo) {
        listener.onAdClicked();
    }

    @Override
    public void onAdClosed(TPAdInfo tPAdInfo) {
        listener.onAdClosed();
    }

    @Override
    public void onAdImpression(TPAdInfo tPAdInfo) {
        // The showing state is reset before the impression and the show value are reported.
        listener.resetShowing();
        listener.onAdImpression();
        listener.onShow(TradPlusUtils.toAdValue(tPAdInfo));
    }

    @Override
    public void onAdLoadFailed(TPAdError tPAdError) {
        // A null error is reported as code 0 with a null message.
        int errorCode = tPAdError != null ? tPAdError.getErrorCode() : 0;
        String msg = tPAdError != null ? tPAdError.getErrorMsg() : null;
        listener.onLoadFailed(errorCode, msg);
    }

    @Override
    public void onAdLoaded(TPAdInfo tPAdInfo) {
        AdapterBase network = SdkRegistry.getSdk(22);
        if (network instanceof TradPlusAdapter) {
            String str = this.placementId;
            Set set = ((TradPlusAdapter) network).loadedUnitIds;
            // The same guard as in the AnyThink listener: a placement id recorded by an earlier
            // accepted load fails this one.
            if (set.contains(str)) {
                listener.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        TradPlusBannerAdapter tradPlusBannerAdapter = listener;
        AdapterBase network2 = SdkRegistry.getSdk(22);
        if (network2 instanceof TradPlusAdapter) {
            String unitId = tradPlusBannerAdapter.unitId;
            Set set2 = ((TradPlusAdapter) network2).loadedUnitIds;
            set2.add(unitId);
        }
        if (tPAdInfo != null) {
            try {
                // A failed price lookup is printed and skipped, so the load goes on without
                // onBidSuccess.
                tradPlusBannerAdapter.onBidSuccess(TradPlusUtils.priceFor(tPAdInfo.tpAdUnitId));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        String adNetworkId;
        // Null ad info or a null network id is mapped as an empty string.
        if (tPAdInfo == null || (adNetworkId = tPAdInfo.adNetworkId) == null) {
            adNetworkId = "";
        }
        tradPlusBannerAdapter.setNetworkCode(TradPlusUtils.toNetworkId(adNetworkId));
        // onAdLoaded is not called inline. It runs from a coroutine on the default dispatcher,
        // after everything above is done.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadReportCoroutine(tradPlusBannerAdapter, null));
    }

    @Override
    public void onAdShowFailed(TPAdError tPAdError, TPAdInfo tPAdInfo) {
        TradPlusBannerAdapter tradPlusBannerAdapter = listener;
        tradPlusBannerAdapter.resetShowing();
        // As with load failures, a null error gives code 0 and a null message.
        int errorCode = tPAdError != null ? tPAdError.getErrorCode() : 0;
        String msg = tPAdError != null ? tPAdError.getErrorMsg() : null;
        tradPlusBannerAdapter.onShowFailed(errorCode, msg);
    }
}
