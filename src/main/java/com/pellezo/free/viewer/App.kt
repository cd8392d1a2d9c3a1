package com.pellezo.free.viewer

import android.app.Application
import storage.MmkvInitializer

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MmkvInitializer.initialize()
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set
    }
}
