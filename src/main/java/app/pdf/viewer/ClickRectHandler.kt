/*
 * Tracks the selected annotation rectangle per displayed page. An active event stores it as that
 * page's clickRect, but only while editing is enabled. An inactive event clears both the page's
 * clickRect and the view model's clickRectState, regardless of edit mode.
 */
package app.pdf.viewer

import event.AnnotationEvent
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity

class ClickRectHandler(val activity: PDFReaderActivity): (AnnotationEvent?) -> Unit {
    override fun invoke(event: AnnotationEvent?) {
        event ?: return
        with(activity) {
            val editEnabled = viewModel().editEnabled
            val pageNumber = event.page

            if (editEnabled && event.active) {
                readerView.displayPages.firstOrNull { it.page == pageNumber }
                    ?.clickRect = event
            }
            if (!event.active) {
                readerView.displayPages.firstOrNull { it.page == pageNumber }
                    ?.clickRect = null
                viewModel().clickRectState.value = null
            }
        }
    }
}
