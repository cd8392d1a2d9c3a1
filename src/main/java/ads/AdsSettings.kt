/*
 * Sets up the ad layer at app start and holds its fallback configuration. init fills
 * AdStateHolder.units and AppConfig.idMapping only where an entry is missing, so configuration
 * that is already stored wins. It then registers the foreground tracker and calls preload. preload
 * starts a load for each placement the screens use, but only while ads may be shown.
 */
package ads

import android.app.Application
import ads.mediation.AdStateHolder
import app.billing.Analytics
import app.billing.AppLifecycleObserver
import app.billing.MmkvHolder
import config.AppConfig
import lifecycle.AppForegroundTracker
import model.AdItem
import model.AdStateSet
import placement.BannerPlacement

/**
 * The app's ad configuration until a server sends one: the placements the screens use, each with
 * its ad type and a waterfall of AdMob, then Pangle; and the placement each screen's slot reports
 * under.
 */
object AdsSettings {
    const val APP_OPEN_ID = "IAD_PUB_52"
    const val INTERSTITIAL_ID = "IAD_PUB_36"
    const val INTERSTITIAL_ID_2 = "IAD_PUB_37"

    /** Placement id to ad type (1 banner, 3 interstitial, 4 native, 5 app-open). */
    private val placements = mapOf(BannerPlacement.ID to 1, NativeAdPresenter.placement.holder.loader.placementId to 4,
        INTERSTITIAL_ID to 3, INTERSTITIAL_ID_2 to 3, APP_OPEN_ID to 5)

    /** The slot names the screens show ads under, to their placement ids. */
    private val slots = mapOf("read_page_banner" to BannerPlacement.ID, "home_banner_2" to BannerPlacement.ID,
        "home_native" to NativeAdPresenter.placement.holder.loader.placementId,
        "language_select" to NativeAdPresenter.placement.holder.loader.placementId,
        "close_file_1" to INTERSTITIAL_ID, "edit_pdf_1" to INTERSTITIAL_ID,
        "close_file_2" to INTERSTITIAL_ID_2, "edit_pdf_2" to INTERSTITIAL_ID_2, "app_open" to APP_OPEN_ID)

    /**
     * Called once from App.onCreate: sends the ads' reports to the event log, puts in the default
     * configuration (what the server has sent stays), starts following the app's foreground and
     * preloads the placements.
     */
    @JvmStatic
    fun init(app: Application) {
        AdStateHolder.eventListener = Analytics
        AdStateHolder.errorListener = Analytics
        synchronized(AdStateHolder.units) {
            // Every placement gets the same two-item waterfall, with unit names built from its id,
            // e.g. "IAD_PUB_36-admob". putIfAbsent leaves any placement already configured
            // untouched.
            for ((id, type) in placements) {
                AdStateHolder.units.entries.putIfAbsent(id, AdStateSet.Entry(type, listOf(
                    AdItem(4, "$id-admob", 2.0, false, 5000L), AdItem(6, "$id-pangle", 1.0, false, 5000L))))
            }
        }
        synchronized(AppConfig.idMapping) {
            // A slot gets its placement id only when it has no mapping yet, so an existing mapping
            // for that slot is kept.
            slots.forEach { (slot, id) -> AppConfig.idMapping.putIfAbsent(slot, id) }
        }
        // The home native ad is on (HomeNativeAdLoader reads a positive value).
        if (!MmkvHolder.containsKey("f2_y3SstF")) {
            MmkvHolder.putLong(1L, "f2_y3SstF")
        }
        // Registered on the Application, so it hears the lifecycle of every activity in the app.
        app.registerActivityLifecycleCallbacks(AppForegroundTracker(AppLifecycleObserver()))
        // Preloading runs last, after the entries above exist, so each loader finds its waterfall
        // when it looks its placement up.
        preload()
    }

    /** Loads an ad into each placement, so that the screens have one when they open. */
    @JvmStatic
    fun preload() {
        // Nothing loads for a premium user, because canShow is false then.
        if (AdEligibility.canShow()) {
            EmptyListener.tracker.load(false, EmptyListener.instance)
            NativeAdPresenter.placement.load(false, NativeAdPresenter.instance)
            // Only the two close-file slots are preloaded. The edit slots map to the same
            // placement ids, so they share these placements and their cached ads.
            InterstitialHelper.placementOf("close_file_1").load(false, null)
            InterstitialHelper.placementOf("close_file_2").load(false, null)
            AppState.foreground.load(false, null)
        }
    }
}
