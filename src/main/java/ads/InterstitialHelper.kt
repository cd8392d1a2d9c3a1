/*
 * Keeps one interstitial placement per placement id, made on demand, and shows the first placement
 * holding an ad before the caller continues. The caller's continuation runs once: at once when no
 * ad shows, otherwise from the show listener.
 */
package ads

import android.app.Activity
import ads.load.AdState
import billing.AdHelper
import config.AppConfig
import placement.FullScreenPlacement

/** Shows an interstitial before a screen's action goes on (closing a document, leaving edit mode). */
object InterstitialHelper {
    private val placements = HashMap<String, FullScreenPlacement>()

    /** The interstitial placement a slot reports under, made on first use. */
    @JvmStatic
    fun placementOf(slot: String): FullScreenPlacement =
        AppConfig.Ids.map(slot).let { id -> placements.getOrPut(id) { FullScreenPlacement(id, 3) } }

    /**
     * Shows the ad of the first slot's placement, else of the second's, reported under scene;
     * [onClosed] runs once the ad has closed, or at once when neither has one (or for a VIP user).
     */
    @JvmStatic
    fun showInterstitial(activity: Activity, slot: String, secondSlot: String, scene: String, onClosed: () -> Unit) {
        if (!AdEligibility.canShow() || activity.isFinishing) {
            onClosed()
            return
        }
        // Slots are tried in order; a fetchValue of 0 or more counts as having an ad.
        val placement = listOf(slot, secondSlot).map(::placementOf).firstOrNull { it.fetchValue() >= 0 }
        if (placement == null) {
            // With no ad ready, a load starts for the first slot and the caller goes on without
            // waiting.
            placementOf(slot).load(false, null)
            onClosed()
            return
        }
        placement.recordShow(scene)
        placement.show(activity, scene, placement.holder.loader, object : AdHelper.Listener(1) {
            var done = false

            override fun onAdClosed() = end()

            // Any state change during the show also ends the wait, so a failed show still lets the
            // caller continue.
            override fun onStateChange(slotId: String, state: AdState, layoutResId: Int, message: String?) = end()

            // done guards onClosed, because both a close and a state change may arrive for one
            // show.
            fun end() {
                if (!done) {
                    done = true
                    onClosed()
                }
            }
        })
    }
}
