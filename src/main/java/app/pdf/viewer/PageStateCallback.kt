/*
 * For any non-null flag, true or false, refreshes every displayed page and asks the page
 * controller, if present, to refresh the same page number.
 */
package app.pdf.viewer

import kotlin.jvm.internal.Lambda
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity

class PageStateCallback(
    private val activity: PDFReaderActivity
) : Lambda<Unit>(1), Function1<Boolean?, Unit> {

    override fun invoke(propagate: Boolean?) {
        propagate?.let {
            activity.readerView.displayPages?.forEach { page ->
                page.refresh()
                activity.pageController?.refreshPage(page.page)
            }
        }
    }
}
