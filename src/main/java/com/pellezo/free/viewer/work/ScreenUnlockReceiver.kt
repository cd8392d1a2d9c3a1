/*
 * On ACTION_USER_PRESENT, sent once the user gets past the keyguard, replaces any pending tagged
 * OneTimeScanWorker request with a fresh one. Other actions are ignored, and any thrown error is
 * printed rather than allowed to escape onReceive.
 */
package com.pellezo.free.viewer.work

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class ScreenUnlockReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            if (Intent.ACTION_USER_PRESENT == intent.action) {
                val manager = WorkManager.getInstance(context)
                try {
                    manager.cancelAllWorkByTag("com.pellezo.free.viewer.all_unlock")
                } catch (ignored: Throwable) {
                }
                manager.enqueue(
                    OneTimeWorkRequest.Builder(OneTimeScanWorker::class.java).addTag("com.pellezo.free.viewer.all_unlock").build()
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
