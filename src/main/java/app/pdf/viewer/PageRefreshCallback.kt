package app.pdf.viewer

import app.base.LambdaBase
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity

class PageRefreshCallback(
    private val activity: PDFReaderActivity
) : LambdaBase(1), Function1<Int?, Unit> {

    /**
     * A null index, or one with no displayed page, does nothing.
     */
    override fun invoke(pageIndex: Int?) {
        pageIndex?.let { index ->
            activity.readerView.displayPages?.firstOrNull { it.page == index }?.refresh()
        }
    }
}
