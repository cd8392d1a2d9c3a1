package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's bidder token: there is no bidding server here, so a fixed token. */
public final class BidderTokenProvider {
    private BidderTokenProvider() {
    }

    public static String getBidderToken(Context context) {
        return "stand-in-bidder-token";
    }
}
