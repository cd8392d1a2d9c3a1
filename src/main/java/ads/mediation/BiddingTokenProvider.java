package ads.mediation;

import org.jetbrains.annotations.NotNull;

public final class BiddingTokenProvider extends AdNetworkSdk {
    @Override
    public final String getBiddingToken() {
        return null;
    }

    @Override
    public final void requestBiddingToken(SdkInitListener listener) {
        // Launches PangleInitCoroutine with the listener and returns without waiting for it.
        co.e_2.e(co.d1_2.n, co.t0_2.b, 0, new PangleInitCoroutine(listener, this, null), 2);
    }

    public int requestCount;

    /**
     * These token methods never return null, only an empty string, whatever the placement or
     * price.
     */
    @Override
    @NotNull
    public final String bidTokenFor(String placementId, double adSizeId) {
        return "";
    }

    @Override
    @NotNull
    public final String bidPayload(String placementId, double adSizeId, BidRequestState state) {
        return "";
    }

    @Override
    @NotNull
    public final String priceToken(String placementId, double price) {
        return "";
    }
}
