/*
 * Decides, in one pass, whether to post each of several local notifications, and always reports
 * success so WorkManager never retries it. Without notification permission it returns at once.
 * Otherwise the morning and night reminders depend on the local hour and a once-a-day key, and the
 * storage and new-photo checks need storage permission and an hour of 6 or later. The
 * unfinished-document reminder is limited to once per 24 hours. Day keys are kept through
 * NotificationHelper and timestamps through MmkvHolder, so state carries across runs.
 */
package com.pellezo.free.viewer.work

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pellezo.free.viewer.db.DocRepository
import app.billing.DocScanner
import app.billing.MmkvHolder
import com.pellezo.free.viewer.ui.home.StoragePermission
import app.ui.helpers.NotificationHelper
import java.util.Calendar
import kotlin.math.abs

class OneTimeScanWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        val context = applicationContext
        if (!NotificationHelper.canPostNotifications(context)) {
            return Result.success()
        }
        val calendar = Calendar.getInstance()
        val hourOfDay = calendar[Calendar.HOUR_OF_DAY]
        // The range 9..11 covers 9:00 to 11:59 local time. The day is recorded before the
        // notification is shown, so it counts even if showing fails.
        if (hourOfDay in 9..11 && NotificationHelper.isNewDayFor("key_dont_forgot_time")) {
            NotificationHelper.recordDayFor("key_dont_forgot_time")
            NotificationHelper.showNotification(context, 5)
        }
        if (hourOfDay in 21..23 && NotificationHelper.isNewDayFor("key_goto_bed_time")) {
            NotificationHelper.recordDayFor("key_goto_bed_time")
            NotificationHelper.showNotification(context, 6)
        }
        if (StoragePermission.isGranted(context) && hourOfDay >= 6) {
            // Notify when the storage scan returns documents.
            val recentDocs = DocScanner.scanStorageIfDue(context)
            if (!recentDocs.isNullOrEmpty()) {
                NotificationHelper.showNotification(context, 1)
            }
            val savedDate = MmkvHolder.getLong("key_detected_images_last_time")
            val savedTime = MmkvHolder.getLong("key_new_photos_scan_time")
            val nowTime = System.currentTimeMillis()
            var allow = false
            // The photo query runs only when the stored detection time is positive, no photo
            // notification has been shown yet today, and at least one hour (3600_000 ms) has
            // passed since the last query, measured in either direction because of abs.
            if (savedDate > 0 && NotificationHelper.isNewDayFor("key_new_photos_show_time") && abs(nowTime - savedTime) >= 3600_000L) {
                try {
                    val resolver = context.contentResolver
                    if (resolver != null) {
                        val mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        val arg = arrayOf(
                            MediaStore.Images.ImageColumns.DATE_ADDED
                        )
                        // From API 30 the sort and limit go in a query Bundle; older versions
                        // append LIMIT and OFFSET to the sort-order string. Either way the cursor
                        // holds at most the newest image by DATE_ADDED.
                        var cursor: Cursor?
                        if (Build.VERSION.SDK_INT >= 30) {
                            val queryArgs = Bundle()
                            queryArgs.putStringArray(
                                ContentResolver.QUERY_ARG_SORT_COLUMNS,
                                arg
                            )
                            queryArgs.putInt(
                                ContentResolver.QUERY_ARG_SORT_DIRECTION,
                                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                            )
                            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, 0)
                            cursor = resolver.query(
                                mediaUri,
                                arg,
                                queryArgs,
                                null
                            )
                        } else {
                            cursor = resolver.query(
                                mediaUri,
                                arg,
                                null,
                                null,
                                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC LIMIT 1 OFFSET 0"
                            )
                        }
                        // use closes the cursor afterwards. Both timestamps are set to now before
                        // the row is read, so even an empty or null cursor restarts the one-hour
                        // window and moves the baseline the next run compares against.
                        allow = cursor.use {
                            MmkvHolder.putLong(
                                nowTime,
                                "key_detected_images_last_time"
                            )
                            MmkvHolder.putLong(
                                nowTime,
                                "key_new_photos_scan_time"
                            )
                            if (it != null && it.moveToFirst()) {
                                // A DATE_ADDED of 1_700_000_000 is below the bound and becomes
                                // 1_700_000_000_000 ms; only an image newer than the previous
                                // baseline allows the notification.
                                val dateTaken =
                                    it.getLong(it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED))
                                // Values below this bound are in seconds
                                val dateMillis = if (dateTaken < 9999999999L) dateTaken * 1000 else dateTaken
                                dateMillis > savedDate
                            } else {
                                false
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure, including a missing column, is printed and leaves allow false.
                    e.printStackTrace()
                }
            }
            // Unlike the morning and night reminders, the day is recorded only when
            // showNotification reports success, so a failed attempt can retry on a later run the
            // same day.
            if (allow && NotificationHelper.showNotification(context, 3)) {
                NotificationHelper.recordDayFor("key_new_photos_show_time")
            }
        }

        // "Don't forget to finish documents" — if there's an unfinished doc record
        // from the last 22 hours, fire the unfinished-doc reminder at most once per day.
        val lastUnfinished = DocRepository.getDatabase().docDao()
            .findLastUnfinished(System.currentTimeMillis() - 22 * 3600_000L)
        if (lastUnfinished != null) {
            val now = System.currentTimeMillis()
            // This is a rolling 24-hour gap rather than a calendar day: a reminder at 10:00 blocks
            // the next one until after 10:00 the following day.
            if (now - MmkvHolder.getLong("key_not_finished_reminder_time") > 24 * 3600_000L) {
                NotificationHelper.showNotification(context, 2)
                MmkvHolder.putLong(
                    System.currentTimeMillis(),
                    "key_not_finished_reminder_time"
                )
            }
        }

        return Result.success()
    }
}
