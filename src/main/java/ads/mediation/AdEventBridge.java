/*
 * Bridges two callback interfaces onto one wrapped object. Ad lifecycle, bid and reward events are
 * forwarded unchanged to a NativeAdLoader. Bid outcomes are turned into win or loss reports for a
 * Pangle client-bidding ad. Instances wrap whichever object should receive the events, such as a
 * loaded app-open ad stored in an AdConfig.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;

import org.jetbrains.annotations.NotNull;

import model.AdErrorInfo;
import sdk.SdkRegistry;

/**
 * The AdCallback methods cast target to NativeAdLoader, and the bid methods cast it to
 * PAGClientBidding (any Pangle ad). Each instance therefore works only for the methods that match its target's type.
 */
public final class AdEventBridge implements AdCallback, AdBidCallback {

    /**
     * Typed as Object because it holds either kind of receiver; each method casts it to the type
     * it needs.
     */
    public final Object target;

    public AdEventBridge(Object target) {
        this.target = target;
    }

    @Override
    public final void onAdImpression() {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onAdImpression();
    }

    @Override
    public final void onAdClicked() {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onAdClosed();
    }

    @Override
    public final void onBidSuccess(double price) {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onBidSuccess(price);
    }

    @Override
    public final void onToponCustomUnReady() {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onToponCustomUnReady();
    }

    @Override
    public final void onLoadedWithPrice(double price) {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onLoadedWithPrice(price);
    }

    @Override
    public final void onBidPrice(double price) {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onBidPrice(price);
    }

    @Override
    public final void onAdShown() {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onAdShown();
    }

    @Override
    public final void onAdDismissed() {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onAdDismissed();
    }

    @Override
    public final void onRewardCode(int switchFlag) {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onRewardCode(switchFlag);
    }

    @Override
    public final void onShowFailed(int code, String message) {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onShowFailed(code, message);
    }

    /**
     * After the loader handles the load, slots 11 and 6 push the price stored in errorInfo into
     * updateBid; any other slot leaves the bid unchanged.
     */
    @Override
    public final void onAdLoaded() {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onAdLoaded();

        if (loader.errorInfo.slot == 11) {
            loader.updateBid(loader.errorInfo.price);
        } else if (loader.errorInfo.slot == 6) {
            loader.updateBid(loader.errorInfo.price);
        }
    }

    @Override
    public final void onLoadFailed(int code, String message) {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onLoadFailed(code, message);
    }

    @Override
    public final void onShow(@NotNull AdValueInfo adValueInfo) {
        NativeAdLoader loader = (NativeAdLoader) target;
        loader.onShow(adValueInfo);
    }

    /**
     * Reports the win using the price carried in the given info.
     */
    @Override
    public final void notifyWin(AdErrorInfo adErrorInfo) {
        PAGClientBidding clientBidding = (PAGClientBidding) target;
        clientBidding.win(adErrorInfo.price);
    }

    /**
     * Turns a lost bid into a Pangle loss call that carries a reason code plus the winner's price
     * and network name.
     */
    @Override
    public final void notifyResult(AdErrorInfo adErrorInfo, AdErrorInfo adErrorInfo2, BidLossReason lossReason) {
        // Reason codes: BID_WIN_NOT_SHOW gives "2", INTERNAL and TIMEOUT give "1", and any other
        // reason gives "102".
        String lossReasonString;
        if (lossReason == BidLossReason.BID_WIN_NOT_SHOW) {
            lossReasonString = "2";
        } else if (lossReason != BidLossReason.INTERNAL && lossReason != BidLossReason.TIMEOUT) {
            lossReasonString = "102";
        } else {
            lossReasonString = "1";
        }

        PAGClientBidding clientBidding = (PAGClientBidding) target;
        // Without winner info, the loss is reported with price 0.0 and an empty network name.
        // AdCleanupTask takes this path by passing null with INTERNAL, which gives loss(0.0, "1",
        // "").
        if (adErrorInfo2 == null) {
            clientBidding.loss(0.0, lossReasonString, "");
            return;
        }

        Double price = adErrorInfo2.price;
        int networkFirmId = adErrorInfo2.slot;
        String networkName = SdkRegistry.networkName(networkFirmId);

        // The registry name is replaced for ids 4 and 11. Example: TIMEOUT with a winner of slot
        // 11 at 1.5 ends as loss(1.5, "1", "fan").
        if (networkFirmId == 4) {
            networkName = "admob";
        } else if (networkFirmId == 11) {
            networkName = "fan";
        }
        clientBidding.loss(price, lossReasonString, networkName);
    }
}
