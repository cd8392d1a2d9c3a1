/*
 * Cancelling the tag before enqueuing replaces any still-pending scan request instead of stacking
 * a new one. ScreenUnlockReceiver uses the same tag, so the two sources replace each other's
 * requests. Every failure is printed, and the result is always success.
 */
package com.pellezo.free.viewer.work

import android.content.Context
import android.os.PowerManager
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

/**
 * Re-enqueues the one-time scan while the screen is interactive.
 */
class PeriodicScanWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        try {
            // While the screen is off, nothing is enqueued.
            val pm = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (pm.isInteractive) {
                val manager = WorkManager.getInstance(applicationContext)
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
        return Result.success()
    }
}
