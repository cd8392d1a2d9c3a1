package ads.mediation;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Bidding start is ignored, and bidding end is passed to AdReporter unchanged.
 */
public final class BiddingListener extends AdReporter {
    public BiddingListener(String str) {
        super(str);
    }

    @Override
    public void onBiddingEnd(TPAdInfo tPAdInfo, TPAdError tPAdError) {
        super.onBiddingEnd(tPAdInfo, tPAdError);
    }

    @Override
    public void onBiddingStart(TPAdInfo tPAdInfo) {
    }
}
