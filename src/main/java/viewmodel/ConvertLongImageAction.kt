/*
 * A suspend function object. It marks the reader busy, renders the pages from page onward into a
 * list, and joins them into one bitmap stored in holder. It then clears busy and switches to the
 * main thread to deliver holder's bitmap to the callback.
 */
package viewmodel

import android.graphics.Bitmap
import app.billing.BitmapUtils
import app.pdf.viewer.ConvertCallback
import app.pdf.viewer2.ReaderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdfview.PageNavigator
import kotlin.jvm.internal.Ref

/**
 * Renders the document from the page (from 0) on, at most MAX_PAGES pages, one under the other into
 * one long image (kept in holder), then hands it to the callback on the main thread. Rendering is
 * the first half of the progress, joining the second.
 */
class ConvertLongImageAction(
    private val navigator: PageNavigator,
    private val page: Int,
    private val callback: ConvertCallback,
    private val holder: Ref.ObjectRef<Bitmap>,
    private val viewModel: ReaderViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.busy = true
        try {
            val pages = BitmapUtils.renderPages(navigator, MAX_PAGES, page, false) { percent, _ -> callback.progress(percent as Int) }
            holder.element = BitmapUtils.mergeBitmaps(pages) { percent -> callback.progress(percent as Int) }
        } finally {
            // finally clears busy even when rendering or joining throws, or the coroutine is
            // cancelled.
            viewModel.busy = false
        }
        // This runs after the try, so a thrown error skips the callback entirely.
        withContext(Dispatchers.Main) { callback.onConverted(holder.element) }
    }

    companion object {
        const val MAX_PAGES = 20
    }
}
