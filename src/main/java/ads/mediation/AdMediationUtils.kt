/*
 * Stateless helpers for the AnyThink mediation layer. They read a cached price through reflection,
 * search for a numeric threshold by repeated calls to
 * ATSDKGlobalSetting.customContentReviewResult, map network firm ids to local source-type codes
 * and build an AdValueInfo from an ATAdInfo. The reflective and searching helpers catch every
 * Throwable and answer 0.0 in place of failing.
 */
package ads.mediation

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATCustomContentInfo
import com.anythink.core.api.ATSDKGlobalSetting
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap

// =============================================
// 广告中介工具（价格反射/阈值搜索/AdInfo 构造）
// =============================================
object AdMediationUtils {

    /**
     * Walks the chain adapter → mAdLoadManager → the field named by map → field c, which must be a
     * ConcurrentHashMap. For each map value it goes to P and then U, and returns the K double of
     * the first entry whose U equals adInfo.adsourceId. A missing field, a null link, a non-map,
     * an empty map or no match yields 0.0.
     */
    fun getReflectedPrice(adapter: Any, adInfo: ATAdInfo, map: String): Double {
        try {
            // 步骤1: 获取 mAdLoadManager 字段
            val managerField = adapter.javaClass.getDeclaredField("mAdLoadManager")
            managerField.setAccessible(true)

            // 步骤2: 读取 mAdLoadManager 的值
            val cacheManager = managerField.get(adapter) ?: return 0.0

            // 步骤3: 按名称获取其中的字段
            val tppCacheField = cacheManager.javaClass.getDeclaredField(map)
            tppCacheField.setAccessible(true)

            // 步骤4: 读取该字段的值
            val requestObj = tppCacheField.get(cacheManager) ?: return 0.0

            // 步骤5: 获取 ConcurrentHashMap 缓存
            val cacheMapField = requestObj.javaClass.getDeclaredField("c")
            cacheMapField.setAccessible(true)
            val cacheMapObj = cacheMapField.get(requestObj)

            // 类型判断与取值
            val cacheMap: ConcurrentHashMap<*, *> = if (cacheMapObj is ConcurrentHashMap<*, *>) {
                cacheMapObj
            } else {
                return 0.0
            }

            if (cacheMap.isEmpty()) return 0.0

            // 遍历所有缓存项
            for (value in cacheMap.values) {
                val valueClass = value!!.javaClass

                // 获取 P 字段
                val pField = valueClass.getDeclaredField("P")
                pField.setAccessible(true)
                val pObj = pField.get(value) ?: continue

                val pClass = pObj.javaClass

                // 获取 U 字段
                val uField = pClass.getDeclaredField("U")
                uField.setAccessible(true)
                val uValue = uField.get(pObj)

                // 比较 adsourceId
                if (uValue is String && uValue == adInfo.adsourceId) {
                    // 一致时读取 K 字段
                    val kField = pClass.getDeclaredField("K")
                    kField.setAccessible(true)
                    // getDouble throws if K is not a primitive numeric field. The catch below then
                    // turns that into 0.0.
                    return kField.getDouble(pObj)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return 0.0
    }

    @JvmStatic
    fun searchThreshold(key: String, minValue: Double, maxValue: Double): Double {
        var minVal = minValue
        var maxVal = maxValue
        return try {
            val reviewInfo = ATCustomContentInfo(key, null)
            val list = ArrayList<ATCustomContentInfo>()
            list.add(reviewInfo)

            // -1.0 marks "no probed value was echoed back yet". The later steps compare results
            // against it.
            var lower = -1.0

            // 步骤1: 向下搜索
            while (true) {
                val info = ATCustomContentInfo(minVal, null)
                list.clear()
                list.add(reviewInfo)
                list.add(info)

                val result = ATSDKGlobalSetting.customContentReviewResult(list).customContentDouble

                // While the SDK echoes minVal, that value becomes the upper bound and minVal is
                // divided by 5. With minValue 10, if 10 is echoed and 2 is not, the loop ends with
                // lower = 10 and minVal = 2.
                if (result == minVal) {
                    lower = minVal
                    minVal /= 5.0
                } else {
                    break
                }
            }

            // 步骤2: 向上搜索
            var upper = maxVal
            // Runs only when the first probe was not echoed. Because lower is still -1.0 here, the
            // loop continues while results are -1.0, and each pass moves minVal up to the old
            // upper before doubling upper. With minValue 1 and maxValue 10: 10 gives -1.0, so
            // minVal = 10 and upper = 20. If 20 gives anything else, the loop stops and lower =
            // 20.
            if (lower == -1.0) {
                while (true) {
                    val info = ATCustomContentInfo(upper, null)
                    list.clear()
                    list.add(reviewInfo)
                    list.add(info)

                    val result = ATSDKGlobalSetting.customContentReviewResult(list).customContentDouble

                    if (result != lower) {
                        break
                    }
                    if (upper > minVal) {
                        minVal = upper
                    }
                    upper *= 2.0
                }
                lower = upper
            }

            // 步骤3: 二分精调
            if (minVal < lower) {
                // The stopping gap is 0.1 below 7, 0.3 below 25, and 1.0 otherwise. It is
                // recomputed after each step as lower shrinks.
                var threshold = if (lower < 25.0) 0.3 else 1.0
                if (lower < 7.0) {
                    threshold = 0.1
                }

                while (lower - minVal >= threshold) {
                    val mid = (lower + minVal) / 2.0
                    val info = ATCustomContentInfo(mid, null)
                    list.clear()
                    list.add(reviewInfo)
                    list.add(info)

                    val result = ATSDKGlobalSetting.customContentReviewResult(list).customContentDouble

                    // A result of -1.0 means the midpoint lies below the threshold, so minVal
                    // rises; any other result pulls lower down.
                    if (result == -1.0) {
                        minVal = mid
                    } else {
                        lower = mid
                    }

                    threshold = if (lower < 25.0) 0.3 else 1.0
                    if (lower < 7.0) {
                        threshold = 0.1
                    }
                }

                // Returns the midpoint of the final bracket, or 0.0 when either bound is not
                // positive.
                if (minVal > 0.0 && lower > 0.0) {
                    (minVal + lower) / 2.0
                } else {
                    0.0
                }
            } else {
                // Reached when no bracket with minVal below lower exists; minVal is returned as it
                // stands.
                minVal
            }
        } catch (e: Throwable) {
            0.0
        }
    }

    @JvmStatic
    fun toAdSourceType(sourceType: Int): Int = when (sourceType) {
        2 -> 4
        3 -> 13
        1 -> 11
        50 -> 6
        13 -> 12
        6 -> 14
        33 -> 29
        59 -> 19
        28 -> 30
        48 -> 28
        57 -> 32
        else -> 26
    }

    @JvmStatic
    fun toAdInfo(adInfo: ATAdInfo): AdValueInfo {
        val adSourceType = toAdSourceType(adInfo.networkFirmId)
        // The revenue starts as the ecpm that the SDK reports. Only the type-4 branch below can
        // replace it.
        var revenue = adInfo.ecpm
        val precision = adInfo.ecpmPrecision

        if (precision != null) {
            when (precision) {
                "exact", "ecpm_api", "estimated", "publisher_defined" -> null
            }
        }

        // For type 4, a Long value_micros in extInfoMap replaces the revenue, divided by 1000 to
        // six decimals with half-up rounding: 1234567 becomes 1234.567. A value of any other boxed
        // type fails the safe cast, and the ecpm is kept.
        if (adSourceType == 4) {
            val extInfo = adInfo.extInfoMap
            if (extInfo != null) {
                try {
                    val precisionType = extInfo["precision_type"]
                    val valueMicros = extInfo["value_micros"] as? Long

                    when (precisionType) {
                        1, 2, 3 -> null
                    }
                    if (valueMicros != null) {
                        revenue = BigDecimal(valueMicros.toLong())
                            .divide(BigDecimal(1000), 6, RoundingMode.HALF_UP)
                            .toDouble()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        val currency = adInfo.currency

        // The result carries only the mapped source type and the revenue.
        return AdValueInfo(adSourceType, revenue)
    }

    @JvmStatic
    fun isAdmobNetwork(config: Map<String, Any?>?): Boolean {
        val network = config?.get("custom")?.toString()
        return network == "admob"
    }
}
