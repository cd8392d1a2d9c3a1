/*
 * Application start-up, run once per process on the main thread in a fixed order. It sets the
 * shared instance, starts storage and utilities, wraps the crash handler, and on Android 9 puts a
 * proxy in front of the activity manager. It then configures the app version, attribution and ads
 * and posts a deferred action. The WebView lock cleanup and the country report run on an IO
 * coroutine. Last come WorkManager, the hourly scan and the unlock receiver.
 */
package com.pellezo.free.viewer

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import app.billing.CountryReporter
import com.blankj.utilcode.util.Utils
import app.billing.CrashHandler
import app.billing.SizeConfigProxyHandler
import app.billing.WebViewLockCleaner
import app.compat.DeferredAction
import app.session.AppConfig
import app.session.AttributionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import storage.MmkvInitializer
import util.ContextUtils
import java.lang.reflect.Proxy
import java.util.Locale

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so later steps can read App.instance.
        instance = this
        MmkvInitializer.initialize()
        Utils.init(this)
        // The previous default handler is handed to CrashHandler, which wraps it.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(Thread.getDefaultUncaughtExceptionHandler()))
        installSizeConfigProxy()
        // Filled in before AttributionManager.configure receives AppConfig.instance.
        AppConfig.instance.version = ContextUtils.getVersion(this)
        AttributionManager.instance.configure(this, AppConfig.instance)
        ads.AdsSettings.init(this)
        // The install referrer is looked up once the main thread is free.
        Handler(Looper.getMainLooper()).post(DeferredAction(this, 7))
        // Null when the telephony service is absent. It is upper-cased with Locale.ROOT so the
        // device's language can't change the letters.
        val sim = (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.simCountryIso
        GlobalScope.launch(Dispatchers.IO) {
            WebViewLockCleaner(this@App, null).invoke(this, null)
            CountryReporter(sim?.uppercase(Locale.ROOT), Locale.getDefault().country, null).invoke(this, null)
        }
        // [notify] Background work: WorkManager (this manifest has no androidx.startup provider to
        // start it), the hourly check that queues the reminders' scan (first an hour after start:
        // no reminder shows while the app is in use), and the unlock receiver (ACTION_USER_PRESENT
        // reaches only receivers registered at run time from API 26).
        androidx.work.WorkManager.initialize(this, androidx.work.Configuration.Builder().build())
        val hour = java.util.concurrent.TimeUnit.HOURS
        // KEEP leaves an existing schedule in place, so relaunching the app resets neither the
        // period nor the first delay.
        androidx.work.WorkManager.getInstance(this).enqueueUniquePeriodicWork("periodic_scan",
            androidx.work.ExistingPeriodicWorkPolicy.KEEP, androidx.work.PeriodicWorkRequest.Builder(
                com.pellezo.free.viewer.work.PeriodicScanWorker::class.java, 1, hour).setInitialDelay(1, hour).build())
        registerReceiver(com.pellezo.free.viewer.work.ScreenUnlockReceiver(), android.content.IntentFilter(android.content.Intent.ACTION_USER_PRESENT))
    }

    /** On Android 9, size-configuration reports that fail are caught instead of crashing the app. */
    private fun installSizeConfigProxy() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) return
        // Any reflection failure is swallowed, leaving the manager as it was.
        runCatching {
            val singleton = ActivityManager::class.java.getDeclaredField("IActivityManagerSingleton")
                .apply { isAccessible = true }.get(null)
            val singletonClass = Class.forName("android.util.Singleton")
            val instanceField = singletonClass.getDeclaredField("mInstance").apply { isAccessible = true }
            // get returns the current manager, creating it if needed, before mInstance is replaced
            // by a proxy that forwards to it through SizeConfigProxyHandler.
            val target = singletonClass.getMethod("get").invoke(singleton)
            val manager = Class.forName("android.app.IActivityManager")
            instanceField.set(singleton, Proxy.newProxyInstance(manager.classLoader, arrayOf(manager), SizeConfigProxyHandler(target)))
        }
    }

    companion object {
        /**
         * Reading it before onCreate throws UninitializedPropertyAccessException, and only App can
         * set it.
         */
        @JvmStatic
        lateinit var instance: App
            private set
    }
}
