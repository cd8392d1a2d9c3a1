/*
 * Base class for one placement. It takes ready ads out of an AdSlot and asks an AdLoaderRegistry
 * to load more. consumeAd fetches the ad for placementId and strips it from every list in the
 * slot's pool. reportShow, onAdConsumed and onAdMissing all end in listener.load; reportShow may
 * delay that call. Subclasses supply loadAd.
 */
package ads.mediation

import callbacks.ConsumeCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import callbacks.LoadCallback
import errors.ErrorInfo
import java.util.Calendar
import kotlin.random.Random

// ========== AdPlacement.kt ==========
/**
 * 抽象广告单元
 */
abstract class AdPlacement<T : BaseAdLoader>(
    @JvmField val placementId: String,
    val listener: AdLoaderRegistry,
    val cache: AdSlot<T>
) {

    // 取出并移除广告
    fun consumeAd(callback: ConsumeCallback): T? {
        val ad = cache.getAd(placementId)
        if (ad != null) {
            // Locks cache and then cache.pool, always in that order. Other code that takes both
            // locks must use the same order, or the threads can deadlock.
            synchronized(cache) {
                synchronized(cache.pool) {
                    val sizes = cache.pool.entries.iterator()
                    while (sizes.hasNext()) {
                        val list = sizes.next().value
                        if (!list.isEmpty()) {
                            // remove drops only the first occurrence in each list, and it does so
                            // in every size bucket.
                            list.remove(ad)
                        }
                    }
                }
            }
        } else {
            // On a miss the callback hears -20007, and null is still returned to the caller.
            callback.onFailure(ErrorInfo(-20007, "ERROR_AD_SHOW_ERROR_NONE"))
        }
        return ad
    }

    // 加载广告；整点时随机延迟后再加载
    fun reportShow(noImpression: Boolean, callback: LoadCallback) {
        // The load is deferred only when reloadEnabled and reloadOnHour are both set, noImpression
        // is false, and the current minute is 0. Otherwise the load runs at once on the caller's
        // thread.
        if (AdStateHolder.reloadEnabled && !noImpression &&
            AdStateHolder.reloadOnHour &&
            Calendar.getInstance().get(Calendar.MINUTE) == 0) {
            GlobalScope.launch(Dispatchers.IO) {
                val r = Random
                // The delay is random, from 2 minutes up to but not including 20 minutes.
                // fastRetry shortens it to 20–40 seconds.
                var delayMs = r.nextLong(120000L, 1200000L)
                if (AdStateHolder.fastRetry) {
                    delayMs = r.nextLong(20000L, 40000L)
                }
                delay(delayMs)
                // In this path load runs on an IO thread, not on the thread that called
                // reportShow.
                listener.load(placementId, noImpression, callback)
            }
        } else {
            listener.load(placementId, noImpression, callback)
        }
    }

    abstract fun loadAd(adUnitId: String)

    /** A screen took [ad] out of the cache to show it: the cache fills again for the next show. */
    fun onAdConsumed(ad: T) {
        listener.load(placementId, false, null)
    }

    /** A screen found no ad to show: one loads, and [callback] hears how the load ended. */
    fun onAdMissing(placementId: String, callback: LoadCallback) {
        listener.load(placementId, false, callback)
    }
}
