/*
 * Lists the states an ad reports, from loading and showing to failures.
 */
package ads.load;

public enum AdState {
    SUCCESS,
    NO_READY,
    LOADING,
    LOAD_ERROR,
    SHOW_TIMEOUT,
    LOAD_TIMEOUT,
    SHOW_ERROR,
    SHOWING,
    NO_NETWORK,
    SHOW_NO_ACTIVITY,
    PLATFORM_ERROR,
}
