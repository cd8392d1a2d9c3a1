package ads.mediation;

import org.jetbrains.annotations.NotNull;

/**
 * No-op bidding adapter. It gives no token (null), and every encoding is an empty string.
 */
public final class EmptyBiddingAdapter extends BiddingAdapter {
    @Override
    public String getBiddingToken() {
        return null;
    }

    @Override
    @NotNull
    public String encodeMeta(@NotNull String str, double d) {
        return "";
    }

    @Override
    @NotNull
    public String encodeKey(@NotNull String str, double d) {
        return "";
    }

    @Override
    @NotNull
    public String encodeBid(@NotNull String str, double d, @NotNull BidInfo bidInfo) {
        return "";
    }

    @Override
    public void initSdk(@NotNull SdkInitListener listener) {
        // Init still completes asynchronously through SdkInitCoroutine, so the listener receives
        // its callback.
        co.e_2.e(co.d1_2.n, co.t0_2.b, 0, new SdkInitCoroutine(listener, null), 2);
    }
}
