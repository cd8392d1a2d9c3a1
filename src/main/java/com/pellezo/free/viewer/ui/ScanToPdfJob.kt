/*
 * Saves a scanned document URI as a PDF through a storage saver chosen by API level and registers
 * it with the document store, returning a status code. The path and id of the stored entity go
 * back to the caller through the two reference holders. Any throwable is logged to analytics and
 * sent to Crashlytics with file details, yielding 3.
 */
package com.pellezo.free.viewer.ui

import android.net.Uri
import android.os.Build
import app.billing.Analytics
import app.billing.DocScanner
import app.billing.DocumentType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import save.LegacyFileSaver
import save.NoopFileSaver
import save.ScopedStorage29Saver
import save.ScopedStorage33Saver
import app.scan.flow.ActivityBottomSheet
import java.io.File
import kotlin.jvm.internal.Ref

class ScanToPdfJob(
    private val presenter: ActivityBottomSheet,
    private val uri: Uri,
    private val fileName: String,
    private val filePath: Ref.ObjectRef<String>,
    private val fileId: Ref.ObjectRef<Long>,
    private val fromIntent: Boolean,
) {

    /** 将扫描结果保存为 PDF 并入库: 1 已入库, 0 未入库, 2 未生成文件, 3 出现异常 */
    suspend fun run(): Int {
        return try {
            val saver = when {
                Build.VERSION.SDK_INT >= 33 -> ScopedStorage33Saver()
                Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 33 -> ScopedStorage29Saver()
                else -> LegacyFileSaver()
            }
            // A saver that reports itself unavailable is swapped for a no-op saver; a null output
            // path from whichever saver is used returns 2.
            val activeSaver = if (!saver.isAvailable()) NoopFileSaver() else saver
            val outputPath = activeSaver.save(presenter.activity, uri, "$fileName.pdf")
            if (outputPath == null) {
                return 2
            }
            val movedFile = File(outputPath)
            val product = DocScanner.saveEntity(movedFile, DocumentType.PDF)
            if (product != null) {
                filePath.element = product.path
                fileId.element = product.id
            }
            // Result 0 means the file was saved but saveEntity returned null, so the references
            // stay unset.
            if (product != null) 1 else 0
        } catch (t: Throwable) {
            t.printStackTrace()
            Analytics.logEvent("scan_file_to_pdf", "move_fail")
            val info = presenter.scanFileInfo
            // If building the message fails, the original throwable is recorded instead; the new
            // Throwable carries the message but not the original stack trace or cause.
            val enrichedThrowable = runCatching {
                val message = buildString {
                    append(t.message)
                    append("\n\n    File Info: fromIntent = ")
                    append(fromIntent)
                    append(", canRead = ")
                    append(info?.first)
                    append(", size = ")
                    append(info?.second)
                    append(" [")
                    append(info)
                    append(']')
                }
                Throwable(message)
            }.getOrDefault(t)
            FirebaseCrashlytics.getInstance().recordException(enrichedThrowable)
            3
        }
    }
}
