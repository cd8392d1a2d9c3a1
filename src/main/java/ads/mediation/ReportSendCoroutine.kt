/*
 * Builds a cache key for adUnitId with DefaultConfigStore, then, on the main dispatcher, hands the
 * unit id and key to the reporter's loadInternal. launch starts this on GlobalScope without
 * keeping the Job, so callers cannot await or cancel it.
 */
package ads.mediation

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ========== ReportSendCoroutine.kt ==========
class ReportSendCoroutine(
    private val context: android.content.Context,
    private val adUnitId: String,
    private val reporter: TradPlusInterstitialAdapter,
    private val extras: Map<String, Any?>
) {
    fun launch() {
        GlobalScope.launch { send() }
    }

    suspend fun send() {
        val placementId = adUnitId
        // Runs on the dispatcher that called send; through launch, that is Dispatchers.Default.
        val cacheKey = DefaultConfigStore.buildKey(context, placementId)
        // 切到主线程交给 reporter 处理
        withContext(Dispatchers.Main) {
            reporter.loadInternal(placementId, cacheKey)
        }
    }
}
