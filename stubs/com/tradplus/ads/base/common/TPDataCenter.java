package com.tradplus.ads.base.common;

/** Stand-in for TradPlus's data center; only its network-type listener is used by the app. */
public class TPDataCenter {
    public interface OnTPNetworkTypeListener {
        void onResult(int networkType);
    }
}
