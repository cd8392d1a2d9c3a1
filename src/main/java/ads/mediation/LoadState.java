/*
 * The states carry no data or behaviour of their own.
 */
package ads.mediation;

/**
 * Where one ad layer's load stands: started, filled, or failed (no fill, error or time-out).
 */
public enum LoadState {
    OM_PENDING,
    OM_SUCCESS,
    OM_FAILED
}
