/*
 * Refreshes the displayed page whose number equals the given index. A null index, or a page not on
 * screen, does nothing.
 */
package app.pdf.viewer

import kotlin.jvm.internal.Lambda
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity

class PageRefreshCallback(
    private val activity: PDFReaderActivity
) : Lambda<Unit>(1), Function1<Int?, Unit> {

    override fun invoke(pageIndex: Int?) {
        pageIndex?.let { index ->
            activity.readerView.displayPages?.firstOrNull { it.page == index }?.refresh()
        }
    }
}
