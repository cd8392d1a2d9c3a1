/*
 * Splash screen that reports where a launch came from, fades in its icon and texts, and starts the
 * startup sequence. Both onCreate and onNewIntent first call handleLaunchIntent and then launch a
 * fresh SplashStartupTask in the lifecycle scope; that task later finishes the activity. The
 * static isSplashShowing flag is set in attachBaseContext and cleared in both finish and
 * onDestroy.
 */
package com.pellezo.free.viewer.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.media.MediaHelper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.ui.widget.QuickEntranceWidget
import com.tencent.mmkv.MMKV
import app.billing.Analytics
import app.billing.MmkvHolder
import app.databinding.ImageTextBinding
import kotlinx.coroutines.launch
import storage.MmkvInitializer

class ReaderSplashActivity : BaseViewBindingActivity<ImageTextBinding, ViewModel>() {

    companion object {
        @JvmStatic
        var isSplashShowing = false

        @JvmStatic
        fun fadeIn(view: View) {
            // Animates from the view's current alpha to fully opaque, over 350 ms after a 200 ms
            // delay.
            view.animate().alpha(1f)
                .setDuration(350L)
                .setStartDelay(200L)
                .start()
        }
    }

    override fun createBinding(): ViewBinding =
        ImageTextBinding.inflate(layoutInflater)

    override fun initData() {
        // The first launch time is written once and kept across later launches.
        if (!MmkvHolder.containsKey("key_app_start_time")) {
            MmkvHolder.putLong(System.currentTimeMillis(), "key_app_start_time")
        }
    }

    /**
     * 处理启动来源
     *
     * 识别三种启动场景并上报对应归因事件:
     * 1. 推送唤起: 从 Intent 提取 "from" 参数匹配通知名称,上报 x46b 和 notify 事件
     * 2. 桌面点击: 当前 Intent 带 category=LAUNCHER 且 action=MAIN
     * 3. Widget / 外部 Intent: data URI 或 widget action,区分 widget/default 来源
     *
     * 主路由已完成过时,启动次数加一.
     */
    fun handleLaunchIntent(intent: Intent?) {
        // A non-empty "from" extra marks a push launch and takes priority over every other source.
        val fromTag = intent?.getStringExtra("from")
        if (!fromTag.isNullOrEmpty()) {
            // Finds the push type whose notification name equals the tag; 0 means no match, so the
            // keyed event is skipped, but notify is still logged.
            val pushType = MediaHelper._values()
                .firstOrNull { MediaHelper.getNotificationName(it) == fromTag } ?: 0
            val pushKey = pushType.takeIf { it != 0 }?.let { MediaHelper.getPushKey(it) }
            if (pushKey != null) {
                Analytics.logEvent("x46b", pushKey)
            }
            Analytics.logEvent("notify")
        } else {
            // Reads the activity's stored intent, not the argument; in onNewIntent they match
            // because setIntent runs first.
            val usingMainIntent = getIntent()?.let {
                it.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == it.action
            } ?: false
            if (usingMainIntent) {
                Analytics.logEvent("desktop")
            } else if (intent != null) {
                // A widget action wins over a data URI; an intent with neither logs nothing.
                val eventName = when {
                    QuickEntranceWidget.WidgetIntents.isWidgetAction(intent) -> "widget"
                    intent.data != null -> "default"
                    else -> ""
                }
                if (eventName.isNotEmpty()) {
                    Analytics.logEvent(eventName)
                }
            }
        }

        var booted = false
        if (!TextUtils.isEmpty("key_main_route_end")) {
            try {
                // 首次访问时延迟初始化 MMKV
                if (MmkvHolder.mmkv == null) {
                    // Checks again under the lock so only one concurrent first caller initializes
                    // MMKV.
                    synchronized(MmkvInitializer::class.java) {
                        if (MmkvHolder.mmkv == null) {
                            MmkvInitializer.initialize()
                            MmkvHolder.mmkv = MMKV.defaultMMKV()
                        }
                    }
                }
                // Any failure while initializing or reading leaves booted false, so the boot count
                // is not incremented.
                val mmkv = MmkvHolder.mmkv
                if (mmkv != null) {
                    booted = mmkv.decodeBool("key_main_route_end", false)
                }
            } catch (_: Throwable) {
            }
        }
        if (booted) {
            // A missing count is read as 1, so the first counted boot stores 2.
            val count = MmkvHolder.getInt("key_boot_count", 1) + 1
            MmkvHolder.putInt(count, "key_boot_count")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleLaunchIntent(intent)
        lifecycleScope.launch {
            SplashStartupTask(this@ReaderSplashActivity).run()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent replaces the stored one so handleLaunchIntent and SplashStartupTask both
        // read it.
        setIntent(intent)
        handleLaunchIntent(intent)
        // Each new intent starts another startup run; earlier runs are not cancelled.
        lifecycleScope.launch {
            SplashStartupTask(this@ReaderSplashActivity).run()
        }
    }

    override fun onResume() {
        super.onResume()
        val decorView = window.decorView
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = decorView.systemUiVisibility or 4098
        window.navigationBarColor = Color.TRANSPARENT
        actionBar?.hide()
    }

    override fun attachBaseContext(newBase: Context) {
        isSplashShowing = true
        super.attachBaseContext(newBase)
    }

    override fun setupViews() {
        (binding as ImageTextBinding).apply {
            fadeIn(icon)
            fadeIn(title)
            fadeIn(subtitle)
        }
    }

    override fun finish() {
        super.finish()
        isSplashShowing = false
    }

    /**
     * Back presses are ignored while the splash is shown.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        isSplashShowing = false
    }
}
