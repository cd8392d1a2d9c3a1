/*
 * After the given delay, enables and loads the banner on the target, but only if its
 * lifecycleScope is still active and it is not paused.
 */
package app.pdf.viewer

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.pdf.viewer.BannerActivityBase
import kotlinx.coroutines.isActive

/**
 * 延迟后，若宿主的 lifecycleScope 仍处于活动状态且未暂停，则将 bannerEnabled 设为 true 并调用 reloadBanner(true)。
 */
class DelayedFlagCoroutine(
    private val delayMillis: Long,
    private val target: BannerActivityBase<*, *>,
) {

    suspend fun run() {
        // delay suspends without blocking, and cancellation of the caller ends run here before any
        // check.
        kotlinx.coroutines.delay(delayMillis)
        val ctx = target.lifecycleScope
        if (!ctx.isActive) return
        if (target.paused) return
        target.bannerEnabled = true
        target.loadBanner(true)
    }
}
