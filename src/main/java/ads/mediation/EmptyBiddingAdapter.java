package ads.mediation;

import org.jetbrains.annotations.NotNull;

/**
 * AdMob's SDK entry. It gives no token (null), and every encoding is an empty string.
 */
public final class EmptyBiddingAdapter extends AdapterBase {
    @Override
    public String getBiddingToken() {
        return null;
    }

    @Override
    @NotNull
    public String applyWinMacros(@NotNull String str, double d) {
        return "";
    }

    @Override
    @NotNull
    public String applyPriceMacros(@NotNull String str, double d) {
        return "";
    }

    @Override
    @NotNull
    public String applyMacrosWithReason(@NotNull String str, double d, @NotNull BidLossReason bidInfo) {
        return "";
    }

    @Override
    public void initialize(@NotNull SdkInitListener listener) {
        // Init still completes asynchronously through MobileAdsInitContinuation, so the listener receives
        // its callback.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new MobileAdsInitContinuation(listener, null));
    }
}
