/*
 * Coordinates the app-open ad with the app leaving and returning to the foreground. runUpdate
 * either only loads the ad or, given an activity, shows it over that activity. When showAd has
 * flagged that the app left during a load, runUpdate first suspends until that load reports back.
 * awaitLoad is the state shared between the two, and it is cleared after every update that reaches
 * the show step.
 */
package ads

import android.app.Activity
import ads.load.AdListener2
import ads.mediation.AdStateHolder
import billing.AdHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import placement.FullScreenPlacement
import kotlin.coroutines.resume

/**
 * The ads layer's view of the app's state, and the app-open ad shown when the app comes back to
 * the foreground.
 */
object AppState {

    /** What asks for an update of the app-open ad. */
    enum class Trigger {
        /** The app came back to the foreground (600 ms after, with its activity). */
        Foreground,

        /** A notification came while the app is in the background: the ad loads for its return. */
        BackgroundRetain,
    }

    /** The app-open ad. */
    @JvmField
    val foreground = FullScreenPlacement(AdsSettings.APP_OPEN_ID, 5)

    /** When the app last went to the background. */
    @JvmField
    var pausedAt = 0L

    private var awaitLoad = false

    /** Told when a screen that gates ads (the title page) has gone. */
    @JvmStatic
    fun notifyChanged() {
    }

    /** The app left while the app-open ad was loading: on the app's return it shows once loaded. */
    @JvmStatic
    fun showAd() {
        awaitLoad = true
    }

    /** Loads the app-open ad, or shows it over [activity] when the app has come back. */
    suspend fun runUpdate(trigger: Trigger, activity: Activity?) {
        if (!AdEligibility.canShow()) return
        // A background trigger or a missing activity only loads the ad, since there is nothing to
        // show it over.
        if (trigger == Trigger.BackgroundRetain || activity == null) {
            foreground.load(false, null)
            return
        }
        // Waits only when all three hold: the app left during a load, no ad is ready (fetchValue
        // below 0), and a load is still running.
        if (awaitLoad && foreground.fetchValue() < 0 && foreground.isLoading()) {
            // The load call registers a listener that resumes the coroutine once; the isActive
            // check stops a second callback or a cancelled wait from resuming it again.
            suspendCancellableCoroutine { done ->
                foreground.load(false, AdListener2 { if (done.isActive) done.resume(Unit) })
            }
        }
        awaitLoad = false
        // Checked again after the wait, since the activity may have finished or the app gone to
        // the background meanwhile; an ad already on screen is not shown a second time.
        if (activity.isFinishing || AdStateHolder.inBackground || foreground.isShown()) return
        foreground.show(activity, "app_open", foreground.holder.loader, AdHelper.Listener(5))
    }
}
