/*
 * Extends the ad helper's listener and overrides only the loaded callback, which calls the
 * activity's loadAd(false).
 */
package handlers;

import com.pellezo.free.viewer.ui.other.LanguageActivity;

import billing.AdHelper;

/** The language picker's listener for its native ad: one that loads after a miss shows at once. */
public final class LanguageAdHelper extends AdHelper.Listener {
    public final LanguageActivity activity;

    public LanguageAdHelper(LanguageActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // A finishing activity is left alone, so a load that ends while the picker closes does
        // nothing to it.
        if (!activity.isFinishing()) {
            activity.loadAd(false);
        }
    }
}
