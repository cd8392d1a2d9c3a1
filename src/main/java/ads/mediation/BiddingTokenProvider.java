/*
 * Adapter whose initialize launches PangleInitCoroutine on GlobalScope with the IO dispatcher,
 * passing the listener and itself. It supplies a null bidding token, and every price-macro method
 * returns an empty string, so nothing is substituted.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public final class BiddingTokenProvider extends AdapterBase {
    @Override
    public final String getBiddingToken() {
        return null;
    }

    @Override
    public final void initialize(SdkInitListener listener) {
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PangleInitCoroutine(listener, this, null));
    }

    public int requestCount;

    @Override
    @NotNull
    public final String applyPriceMacros(String placementId, double adSizeId) {
        return "";
    }

    @Override
    @NotNull
    public final String applyMacrosWithReason(String placementId, double adSizeId, BidLossReason state) {
        return "";
    }

    @Override
    @NotNull
    public final String applyWinMacros(String placementId, double price) {
        return "";
    }
}
