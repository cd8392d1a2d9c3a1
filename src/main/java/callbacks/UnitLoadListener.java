/*
 * Both billing callers pass 0 as detail, and each flow ends with a single onDone.
 */
package callbacks;

/**
 * Follows a purchase flow: onLoad for each purchase made, onProgress(code, 0) when the flow ends
 * without one (Play's response code), then onDone.
 */
public interface UnitLoadListener {
    void onDone();

    void onProgress(int code, int detail);

    void onLoad(model.AdUnit unit);
}
