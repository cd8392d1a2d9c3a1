/*
 * Runs the PDF save job on the IO dispatcher, getting the saved path and id back through shared
 * references, then on the caller's context either opens the scanner result screen or shows a
 * toast.
 */
package com.pellezo.free.viewer.ui

import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.pellezo.free.viewer.all.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.scan.flow.ActivityBottomSheet

class ScanResultTask(
    private val presenter: ActivityBottomSheet,
    private val uri: Uri,
    private val fileName: String,
    private val fromIntent: Boolean,
) {

    suspend fun run() {
        val filePath = Ref.ObjectRef<String>()
        val fileId = Ref.ObjectRef<Long>()
        val result = withContext(Dispatchers.IO) {
            ScanToPdfJob(presenter, uri, fileName, filePath, fileId, fromIntent).run()
        }
        when (result) {
            // Codes 0 and 1 both open the result screen; for 0 the references were never filled.
            0, 1 -> DocScannerResultActivity.Launcher.start(presenter.activity, filePath.element, fileId.element, true)
            2 -> ToastUtils.showShort(presenter.activity.getString(R.string.gj))
            3 -> ToastUtils.showShort(presenter.activity.getString(R.string.f7))
        }
    }
}
