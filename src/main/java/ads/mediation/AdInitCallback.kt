/*
 * Handles the outcome of an ad SDK's initialization for one BaseAdLoader, changing that loader's
 * state, timer and report fields. On success it moves the loader to OM_PENDING and checks that a
 * network is available, failing the load with -10001 if none is. It then stamps the start time,
 * sends a report with the placement id and price, and arms a one-shot timer that runs
 * LoadTimeoutTask after timeoutMillis. On failure it stops any timer, marks the loader OM_FAILED
 * and passes the message to the loader's cleanup with code -10002.
 */
package ads.mediation

import android.content.Context
import android.net.ConnectivityManager
import com.pellezo.free.viewer.App
import java.util.Timer
import kotlin.math.ceil

// =============================================
// 初始化回调
// =============================================
class AdInitCallback(val owner: BaseAdLoader) : InitCallback {

    override fun onInitSuccess() {
        owner.state = LoadState.OM_PENDING
        val ctx = App.instance
        var hasNetwork = false
        if (ctx != null) {
            try {
                val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A null activeNetworkInfo counts as no network, and so does an exception from the
                // service lookup, because hasNetwork then stays false.
                hasNetwork = cm.activeNetworkInfo?.isAvailable ?: false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (!hasNetwork) {
            owner.onLoadError(-10001, "ERROR_NO_NETWORK")
            return
        }

        owner.startTime = System.currentTimeMillis()

        // All three keys start as empty strings, so the report carries them even when there is no
        // placement id or price.
        val extra: HashMap<String, Any?> = hashMapOf(
            "jI7HxdoZ" to "",
            "B9ik2sjU4" to "",
            "xHDfuity" to ""
        )
        val req = owner.item
        if (req != null) {
            val config = req.config
            if (config != null) {
                val pid = config.placementId
                if (pid != null) extra["jI7HxdoZ"] = pid
            }
        }
        val adPrice = owner.price
        if (adPrice > 0.0) {
            // The price is sent in hundredths, rounded up: 1.234 becomes 123.4 and then "124". The
            // raw value goes alongside it.
            extra["B9ik2sjU4"] = ceil(adPrice * 100).toInt().toString()
            extra["xHDfuity"] = adPrice.toString()
        }
        if (req != null && req.network == 6) {
            extra["ad_info"] = req
        }

        owner.sendReport(extra)

        // The timer is armed only if the loader is still OM_PENDING after the report. Any earlier
        // timer is cancelled first, so at most one timeout task is pending.
        if (owner.state === LoadState.OM_PENDING) {
            owner.timeoutTimer?.cancel()
            owner.timeoutTimer = null
            val timer = Timer()
            owner.timeoutTimer = timer
            timer.schedule(LoadTimeoutTask(owner), owner.timeoutMillis)
        }
    }

    override fun onInitFailed(message: String) {
        // The timer is cancelled before the state changes, so a pending timeout task cannot fire
        // after the failure has been handled.
        owner.timeoutTimer?.cancel()
        owner.timeoutTimer = null
        owner.state = LoadState.OM_FAILED
        owner.cleanup?.finishAd(owner, owner.errorInfo, -10002, message)
    }
}
