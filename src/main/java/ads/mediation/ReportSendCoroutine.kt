package ads.mediation

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ========== ReportSendCoroutine.kt ==========
class ReportSendCoroutine(
    private val context: android.content.Context,
    private val adUnitId: String,
    private val reporter: TradPlusInterstitialAdapter,
    private val extras: Map<String, Any?>
) {
    suspend fun send() {
        val placementId = adUnitId
        val cacheKey = ReportCache.buildKey(context, placementId)
        // 切到主线程交给 reporter 处理
        withContext(Dispatchers.Main) {
            reporter.loadInternal(placementId, cacheKey)
        }
    }
}
