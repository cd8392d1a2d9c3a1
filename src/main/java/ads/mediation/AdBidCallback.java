package ads.mediation;

import model.AdErrorInfo;

/**
 * Receives a bid's loss (with the winner's info, when there is one) or its win.
 */
public interface AdBidCallback {

    void notifyResult(AdErrorInfo adErrorInfo1, AdErrorInfo adErrorInfo2, BidLossReason bidResult);

    void notifyWin(AdErrorInfo adErrorInfo);
}
