package ads.mediation;

import adinfo.AdErrorInfo;

/**
 * Receives a bid outcome with two error infos and a result, or a single failure.
 */
public interface AdBidCallback {

    void notifyResult(AdErrorInfo adErrorInfo1, AdErrorInfo adErrorInfo2, BidResult bidResult);

    void notifyFailure(AdErrorInfo adErrorInfo);
}
