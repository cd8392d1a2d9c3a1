/*
 * Contract for bidding adapters to supply a bidder token and fill price and loss macros in
 * notification templates.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public interface PriceMacroProcessor {
    @NotNull
    String applyMacrosWithReason(String template, double price, BidLossReason bidLossReason);

    String getBiddingToken();

    @NotNull
    String applyWinMacros(String template, double price);

    @NotNull
    String applyPriceMacros(String template, double price);
}
