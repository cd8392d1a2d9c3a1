/*
 * AdReporter subclass for TradPlus interstitial events that ignores bidding start and hands
 * bidding end unchanged to AdReporter; the other callbacks are inherited.
 */
package ads.mediation;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public final class TradplusInterstitialListener extends AdReporter {
    public TradplusInterstitialListener(String str) {
        super(str);
    }

    @Override
    public final void onBiddingStart(TPAdInfo tPAdInfo) {
    }

    @Override
    public final void onBiddingEnd(TPAdInfo tPAdInfo, TPAdError tPAdError) {
        super.onBiddingEnd(tPAdInfo, tPAdError);
    }
}
