/*
 * Adapter for Audience Network bidding: it fetches the bidder token, starts the SDK, and fills the
 * auction macros in win and loss notification templates with a price and a loss reason code.
 */
package ads.mediation;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;

import com.pellezo.free.viewer.App;
import ads.CallbackAdapter;

import org.jetbrains.annotations.NotNull;

public final class FacebookBidAdapter extends AdapterBase {

    public final String lossMacro = "${AUCTION_LOSS}";

    public final String priceMacro = "${AUCTION_PRICE}";

    public final String minBidMacro = "${MIN_BID_TO_WIN}";

    public final int higherBidderReason = 102;

    public final int internalReason = 9;

    public final int defaultReason = 2;

    @Override
    @NotNull
    public final String applyMacrosWithReason(String template, double price, BidLossReason bidLossReason) {
        String result = "";
        if (template == null) {
            return result;
        }
        // Reason codes are 102 for LOST_TO_HIGHER_BIDDER, 9 for INTERNAL, and 2 for anything else,
        // including null. For example "l=${AUCTION_LOSS}&p=${AUCTION_PRICE}" with price 1.5 and
        // LOST_TO_HIGHER_BIDDER becomes "l=102&p=1.5".
        int reason = defaultReason;
        if (bidLossReason == BidLossReason.LOST_TO_HIGHER_BIDDER) {

            reason = higherBidderReason;

        } else if (bidLossReason == BidLossReason.INTERNAL) {

            reason = internalReason;
        }

        String priceStr = String.valueOf(price);

        result = template.replace(lossMacro, String.valueOf(reason));

        return result.replace(priceMacro, priceStr).replace(minBidMacro, priceStr);
    }

    @Override
    @NotNull
    public final String applyPriceMacros(String template, double price) {
        // Both the price and minimum-bid macros get String.valueOf(price), so 2 becomes "2.0", and
        // the loss macro becomes 0; unlike applyMacrosWithReason, a null template throws
        // NullPointerException.
        String priceStr = String.valueOf(price);
        String result = template.replace(priceMacro, priceStr).replace(minBidMacro, priceStr);
        return result.replace(lossMacro, String.valueOf(0));
    }

    @Override
    @NotNull
    public final String applyWinMacros(String template, double price) {
        // Produces the same output as applyPriceMacros.
        String result = template.replace(priceMacro, String.valueOf(price)).replace(minBidMacro, String.valueOf(price));
        return result.replace(lossMacro, String.valueOf(0));
    }

    @Override
    public final String getBiddingToken() {
        return BidderTokenProvider.getBidderToken(App.getInstance());
    }

    @Override
    public final void initialize(SdkInitListener sdkInitListener) {
        Context context = App.getInstance();
        // With no app context the SDK is not started and the listener is not called from here.
        if (context != null) {
            AudienceNetworkAds.buildInitSettings(context).withInitListener(new CallbackAdapter(sdkInitListener)).initialize();
        }

    }
}
