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
        instance = this
        MmkvInitializer.initialize()
        Utils.init(this)
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(Thread.getDefaultUncaughtExceptionHandler()))
        installSizeConfigProxy()
        AppConfig.instance.version = ContextUtils.getVersion(this)
        AttributionManager.instance.configure(this, AppConfig.instance)
        ads.AdsSettings.init(this)
        // The install referrer is looked up once the main thread is free.
        Handler(Looper.getMainLooper()).post(DeferredAction(this, 7))
        val sim = (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.simCountryIso
        GlobalScope.launch(Dispatchers.IO) {
            WebViewLockCleaner(this@App, null).invoke(this, null)
            CountryReporter(sim?.uppercase(Locale.ROOT), Locale.getDefault().country, null).invoke(this, null)
        }
    }

    /** On Android 9, size-configuration reports that fail are caught instead of crashing the app. */
    private fun installSizeConfigProxy() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) return
        runCatching {
            val singleton = ActivityManager::class.java.getDeclaredField("IActivityManagerSingleton")
                .apply { isAccessible = true }.get(null)
            val singletonClass = Class.forName("android.util.Singleton")
            val instanceField = singletonClass.getDeclaredField("mInstance").apply { isAccessible = true }
            val target = singletonClass.getMethod("get").invoke(singleton)
            val manager = Class.forName("android.app.IActivityManager")
            instanceField.set(singleton, Proxy.newProxyInstance(manager.classLoader, arrayOf(manager), SizeConfigProxyHandler(target)))
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set
    }
}
