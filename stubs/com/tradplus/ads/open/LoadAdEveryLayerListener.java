package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/** Stand-in for TradPlus's per-layer load listener; bidding events have empty defaults. */
public interface LoadAdEveryLayerListener {
    void onAdStartLoad(String adUnitId);

    void onAdIsLoading(String adUnitId);

    void oneLayerLoadStart(TPAdInfo info);

    void oneLayerLoaded(TPAdInfo info);

    void oneLayerLoadFailed(TPAdError error, TPAdInfo info);

    void onAdAllLoaded(boolean isSuccess);

    default void onBiddingStart(TPAdInfo info) {
    }

    default void onBiddingEnd(TPAdInfo info, TPAdError error) {
    }
}
