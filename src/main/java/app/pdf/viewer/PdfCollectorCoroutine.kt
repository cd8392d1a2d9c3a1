/*
 * Walks the source files in order and builds a list that pairs each file with a string. The user
 * is asked through a dialog only for files whose PageNavigator reports that a password is needed.
 * The dialog runs inside suspendCancellableCoroutine, and PdfMergeDialogListener receives the
 * continuation, so run stays suspended until that listener resumes it with a text and a cancel
 * flag. A null return means cancelled, an empty list means no text came back, and otherwise each
 * file appears once in input order.
 */
package app.pdf.viewer

import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.reader.PDFMergeActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import pdfview.PageNavigator
import java.io.File
import viewer.dialogs.MergeNameDialog

class PdfCollectorCoroutine(
    private val files: List<File>,
    private val activity: PDFMergeActivity
) {
    suspend fun run(): List<Pair<File, String>>? {
        // Each source file paired with the text entered for it
        val documents = mutableListOf<Pair<File, String>>()

        for (file in files) {
            // Closed once the file has been handled
            val navigator = PageNavigator(file.absolutePath)
            // The finally block closes the navigator on every path, including the early returns
            // from inside the loop.
            try {
                if (!navigator.needsPassword()) {
                    // No dialog needed, pair the file with an empty string
                    documents.add(Pair(file, ""))
                } else {
                    // Ask the user through a dialog prefilled with the file's base name
                    val result = suspendCancellableCoroutine<Pair<String?, Boolean>> { continuation ->
                        val reqCode = PDFMergeActivity.REQUEST_NONE
                        // Only the last extension is stripped: report.v2.pdf becomes report.v2,
                        // and a name with no dot is kept whole.
                        var baseName = file.name
                        val dotIdx = baseName.lastIndexOf(".")
                        if (dotIdx != -1) baseName = baseName.substring(0, dotIdx)

                        val wrapper = PdfMergeDialogListener(activity, navigator, continuation)
                        val dialog = MergeNameDialog(
                            activity.getString(R.string.g1),
                            activity.getString(R.string.g2),
                            true,
                            inputText = baseName,
                            listener = wrapper
                        )
                        dialog.show(activity.supportFragmentManager)
                    }

                    val isCancelled = result.second
                    // Cancelling abandons the whole collection and discards files already
                    // gathered, rather than skipping just this file.
                    if (isCancelled) {
                        return null
                    }

                    val outputName = result.first
                    if (outputName == null) {
                        return emptyList()
                    }
                    documents.add(Pair(file, outputName))
                }
            } finally {
                navigator.close()
            }
        }
        return documents
    }
}
