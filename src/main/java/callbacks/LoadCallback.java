/*
 * Both outcomes share one method, so implementers check state before reading error.
 */
package callbacks;

import ads.mediation.LoadState;
import errors.ErrorInfo;

/**
 * Hears how a placement's load ended: OM_SUCCESS with no error once an ad is cached, or OM_FAILED
 * with the error.
 */
public interface LoadCallback {
    void onResult(LoadState state, ErrorInfo error);
}
