/*
 * A holder that cannot be instantiated (private constructor). Listener adds only the adType field
 * to ads.load.AdCallback and inherits all of that class's methods.
 */
package billing;

import ads.load.AdCallback;

/** The screens' side of showing ads. */
public final class AdHelper {
    private AdHelper() {
    }

    /**
     * A screen's listener for the ads it shows: adType is the app's ad kind (1 interstitial,
     * 2 native, 3 banner, 5 app-open); the screen overrides what it uses.
     */
    public static class Listener extends AdCallback {
        /**
         * Fixed when the listener is built.
         */
        public final int adType;

        public Listener(int adType) {
            this.adType = adType;
        }
    }
}
