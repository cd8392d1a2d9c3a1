/*
 * There is no success method; only the failure is reported, with its ErrorInfo.
 */
package callbacks;

import errors.ErrorInfo;

/**
 * Hears that a placement had no ad to hand out when asked for one.
 */
public interface ConsumeCallback {
    void onFailure(ErrorInfo error);
}
