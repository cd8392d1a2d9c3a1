/*
 * Runs the splash startup steps in sequence on the caller's coroutine: launch analytics, remote
 * config and deep link fetching, then routing the launch intent on the IO dispatcher. After a 750
 * ms pause it copies widget details into the intent, opens the title page with that intent and
 * posts finish to the main looper. Several reports are guarded by MMKV flags, so they are sent
 * only until their flag is stored.
 */
package com.pellezo.free.viewer.ui

import android.os.Handler
import android.os.Looper
import app.session.AttributionManager
import com.artifex.mupdf.fitz.CrashlyticsManager
import com.pellezo.free.viewer.ui.widget.QuickEntranceWidget
import app.billing.Analytics
import app.billing.AppState
import app.billing.BillingManager
import app.billing.MmkvHolder
import app.billing.RemoteConfigLoader
import app.reader.ui.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.scan.flow.ReaderLabels
import scheduler.TaskScheduler
import java.util.Locale

/**
 * SplashActivity 的启动流程
 *
 * 步骤顺序:
 *   1. ShortcutType 上报
 *   2. 远程配置 + DeepLink
 *   3. 活跃时间戳
 *   4. 默认打开
 *   5. IntentRouteTask (IO 线程)
 *   6. 本地化信息上报
 *   7. Crashlytics 初始化
 *   8. delay_750ms + WidgetIntents + start TitlePage + 关闭自身
 */
class SplashStartupTask(
    private val activity: ReaderSplashActivity,
) {

    /**
     * 按上述顺序执行完整启动流程
     */
    suspend fun run() {
        // [1] ShortcutType 上报
        val shortClassName = activity.intent.component?.shortClassName
        if (shortClassName != null) {
            // Takes the text after the first dot as the label key, e.g. ".Alias" gives "Alias"; a
            // name with no dot, or ending in that first dot, yields no key.
            val dotIndex = shortClassName.indexOf('.')
            val shortcutKey = if (dotIndex != -1 && dotIndex < shortClassName.length - 1) {
                shortClassName.substring(dotIndex + 1)
            } else {
                null
            }
            shortcutKey?.let {
                val eventName = ReaderLabels.labels[it]
                if (eventName != null && !eventName.isBlank()) {
                    Analytics.logEvent("default_open_type", eventName)
                }
            }
        }

        // [2] 远程配置 + DeepLink
        RemoteConfigLoader.fetchRemoteConfig()
        RemoteConfigLoader.fetchDeepLink(activity.applicationContext)
        BillingManager.checkSubscriptionEnabled(null)

        // [3] 记录活跃时间
        MmkvHolder.putLong(System.currentTimeMillis(), "app_last_usage_time")

        // [4] 处理默认打开事件上报
        activity.intent.data?.let { sourceUri ->
            if (sourceUri.toString() == AppState.defaultOpenUri) {
                // The success event is scheduled only once; the stored flag blocks repeats on
                // later launches.
                val alreadyReported = MmkvHolder.getBoolean("EVENT_SET_DEFAULT_OPEN_SUCCESS", false)
                if (!alreadyReported) {
                    val params = AttributionManager.createEvent(null)
                    TaskScheduler.instance.schedule("set_default_open_success", params, 0L, false)
                    MmkvHolder.putBoolean("EVENT_SET_DEFAULT_OPEN_SUCCESS", true)
                }
                // This flag is cleared as soon as it is seen, so the reset event is logged once
                // each time the flag is set.
                if (MmkvHolder.getBoolean("s85oJKnP", false)) {
                    MmkvHolder.putBoolean("s85oJKnP", false)
                    Analytics.logEvent("reset_default_open_success", null)
                }
            }
        }

        // [5] IntentRouteTask
        withContext(Dispatchers.IO) {
            IntentRouteTask(activity).run()
        }

        // [6] 本地化信息上报
        if (!MmkvHolder.getBoolean("SEND_USER_LOCAL_INFO", false)) {
            val locale = Locale.getDefault().toString()
            Analytics.logEvent("user_system_language", locale)
            MmkvHolder.putBoolean("SEND_USER_LOCAL_INFO", true)
        }

        // [7] Crashlytics 初始化
        CrashlyticsManager.initialize(CrashReporter())

        // [8] delay(750) + 跳转标题页 + 关闭自身
        delay(750)
        if (QuickEntranceWidget.WidgetIntents.isWidgetAction(activity.intent)) {
            activity.intent.apply {
                // Copies the widget action and document tag into the extras the title page is
                // started with.
                putExtra("WIDGET_TYPE", action)
                putExtra("WIDGET_DOCUMENT", getStringExtra("DOCUMENT_TAG"))
            }
        }
        ReaderTitlePageActivity.Launcher.start(activity, false, activity.intent, 2)

        // Finishing is posted to the main looper so it runs after the current message, once the
        // title page start has been issued.
        Handler(Looper.getMainLooper()).post {
            activity.finish()
        }
    }
}
