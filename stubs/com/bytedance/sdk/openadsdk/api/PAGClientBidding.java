package com.bytedance.sdk.openadsdk.api;

/** Stand-in for Pangle's client-bidding notices: the app tells an ad whether its bid won or lost. */
public interface PAGClientBidding {
    void win(Double auctionBidToWin);

    void loss(Double auctionPrice, String lossReason, String winBidder);
}
