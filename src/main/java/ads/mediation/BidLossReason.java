/*
 * Constants only, with no fields or methods.
 */
package ads.mediation;

/**
 * Why a bid that filled was not shown, as told to the bidding network.
 */
public enum BidLossReason {
    BID_WIN_NOT_SHOW,
    INTERNAL,
    TIMEOUT,
    LOST_TO_HIGHER_BIDDER
}
