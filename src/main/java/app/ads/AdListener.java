/*
 * A single callback that receives the user's new premium state on each change.
 */
package app.ads;

/** Told when the user's premium state changes (see AdConfig). */
public interface AdListener {
    void onPremiumChanged(boolean premium);
}
