/*
 * Connects a merge progress dialog to a suspended caller by resuming a continuation with a pair of
 * (accepted text or null, error flag). Confirming with non-empty text runs source.authenticate on
 * the IO dispatcher. A true result resumes with the text, a false result shows an error message
 * and keeps the dialog open, and an exception resumes with (null, true). Cancelling or dismissing
 * resumes with (null, false).
 */
package app.pdf.viewer

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import pdfview.PageNavigator
import common.ActivityUtils
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.reader.PDFMergeActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewer.dialogs.MergeProgressDialog

class PdfMergeDialogListener(
    private val activity: PDFMergeActivity,
    private val source: PageNavigator,
    private val resultChannel: CancellableContinuation<Pair<String?, Boolean>>
) : MergeProgressDialog.Listener {

    /**
     * Set while authenticate is in flight so repeated confirms launch no overlapping calls. It is
     * read and written only inside lifecycleScope coroutines.
     */
    private var running: Boolean = false

    private fun postResult(result: Pair<String?, Boolean>) {
        // Dismissing after a result also triggers onDismiss. The isActive check turns that second
        // resume into a no-op instead of an IllegalStateException.
        if (resultChannel.isActive) {
            resultChannel.resume(result)
        }
    }

    override fun onAttach(fm: DialogFragment, tag: Int) {}

    /** Closed before a result was posted: reports (null, false). */
    override fun onDismiss(fm: DialogFragment) {
        postResult(Pair(null, false))
    }

    override fun onAction(dialog: MergeProgressDialog, id: Int, text: String) {
        // Taps that isFastClick reports as too quick are ignored entirely.
        if (!ActivityUtils.isFastClick()) {
            if (id == R.id.ez && text.isNotEmpty()) {
                activity.lifecycleScope.launch {
                    if (running) {
                        return@launch
                    }
                    running = true
                    val isMergeSuccess: Boolean? = try {
                        withContext(Dispatchers.IO) {
                            source.authenticate(text)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    // Suspends until the activity is at least CREATED before touching the dialog.
                    activity.lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                        if (isMergeSuccess == true) {
                            postResult(Pair(text, false))
                            dialog.dismiss()
                        } else if (isMergeSuccess == false) {
                            dialog.message = dialog.context?.getString(R.string.ig)
                        } else {
                            postResult(Pair(null, true))
                            dialog.dismiss()
                        }
                    }
                    running = false
                }
            } else if (id == R.id.ey) {
                // Any (null, false) posted by onDismiss first makes this post a no-op, and the
                // outcome is the same either way.
                dialog.dismiss()
                postResult(Pair(null, false))
            }
        }
    }
}
