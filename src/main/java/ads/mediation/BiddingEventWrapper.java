/*
 * Reporter for one ad unit that carries a variant number. Bidding-start events are dropped.
 * Bidding-end events reach the base reporter whatever the variant, since both switch branches make
 * the same call.
 */
package ads.mediation;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public final class BiddingEventWrapper extends AdReporter {
    public final int variant;

    public BiddingEventWrapper(String adUnitId, int variant) {
        super(adUnitId);
        this.variant = variant;
    }

    @Override
    public final void onBiddingStart(TPAdInfo info) {
    }

    @Override
    public final void onBiddingEnd(TPAdInfo info, TPAdError error) {
        switch (this.variant) {
            case 0:
                super.onBiddingEnd(info, error);
                return;
            default:
                super.onBiddingEnd(info, error);
        }
    }
}
