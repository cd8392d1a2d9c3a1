/*
 * Writes one annotation request into the PDF where run is called, choosing a path by annotation
 * type: ink and unlisted types go to AnnotationHelper, while free text is built here inside a
 * document operation. A non-null result triggers a main-thread step on the activity's
 * lifecycleScope. That step informs the view model and redraws the matching displayed page. A
 * missing pageNavigator or a failed free-text write yields null, and the UI step is skipped.
 */
package app.pdf.viewer

import androidx.lifecycle.lifecycleScope
import app.pdf.annotation.AnnotationHelper
import pdfview.PageNavigator
import app.pdf.viewer2.ReaderViewModel
import app.reader.ui.AnnotationMessage
import com.artifex.mupdf.fitz.PDFAnnotation
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 按批注类型创建批注并写入文档，成功后切回主线程刷新 ViewModel 与对应页面。
 *
 * @param annotationRequest 要写入的批注请求
 * @param activity 阅读页 Activity
 */
class AnnotationSaveCoroutine(
    private val annotationRequest: AnnotationMessage,
    private val activity: PDFReaderActivity,
) {

    /**
     * 类型 15 与其余类型交给 AnnotationHelper 处理；类型 2 在此加锁直接创建批注，任一步出错则不刷新。
     */
    fun run() {
        val request = annotationRequest
        val pageNavigator = activity.pageNavigator
        // In all three branches handled is null when the activity has no pageNavigator, so a
        // missing navigator never reaches the refresh step.
        val handled: AnnotationMessage? = if (request.type() == PDFAnnotation.TYPE_INK) {
            if (pageNavigator != null) AnnotationHelper.addInkAnnotation(pageNavigator, request) else null
        } else if (request.type() == PDFAnnotation.TYPE_FREE_TEXT) {
            if (pageNavigator != null) {
                // Locks on the PageNavigator class object, so other code synchronizing on that
                // same object cannot interleave with this document edit.
                synchronized(PageNavigator::class.java) {
                    // Any exception from the write, the end of the operation or the page refresh
                    // is caught here and turned into a null result by fold below.
                    runCatching {
                        val doc = pageNavigator.pdfDocument
                        // beginOperation is paired with endOperation in the finally block, so the
                        // operation is closed even when page lookup or annotation setup throws.
                        doc.beginOperation(request.operationName())
                        val annot = try {
                            val page = AnnotationHelper.getPage(pageNavigator, request.page)
                            // If getPage returns null, annot is null but the block still succeeds.
                            // A non-null AnnotationMessage holding a null annotation is then
                            // produced, and the UI step still runs.
                            page?.createAnnotation(request.type())?.apply {
                                // A missing creator or author gives an empty author, a missing
                                // font size gives 0f, and a missing color passes null.
                                setAuthor(request.creator?.author ?: "")
                                // Only the font of the annotation's current default appearance is
                                // kept. Size and color come from the request.
                                val da = getDefaultAppearance()
                                setDefaultAppearance(
                                    da.font,
                                    request.properties?.fontSize ?: 0f,
                                    request.properties?.color?.toFloatArray(),
                                )
                                setModificationDate(request.modificationDate())
                                setContents(request.properties?.contents)
                                setRect(request.properties?.rect)
                                update()
                            }
                        } finally {
                            doc.endOperation()
                        }
                        // Refresh and notify run after endOperation, so the page redraws from the
                        // finished edit.
                        pageNavigator.refreshPage(request.page)
                        pageNavigator.notifyPageChanged(request.page)
                        annot
                    }.fold(
                        onSuccess = { AnnotationMessage(request.page, it, null, request.properties) },
                        onFailure = { null },
                    )
                }
            } else null
        } else {
            if (pageNavigator != null) AnnotationHelper.addAnnotation(pageNavigator, request) else null
        }
        if (handled != null) {
            val lifecycleContext = activity.lifecycleScope
            // Runs on the main thread because it touches the view model and views. Being in
            // lifecycleScope, it is cancelled once the activity is destroyed.
            lifecycleContext.launch(Dispatchers.Main) {
                val reader = activity
                val vm = reader.viewModel
                vm.onAnnotationSaved(request, false)
                // Only the first displayed page whose number equals the request's page is
                // refreshed. Nothing happens when no such page is shown or the list is null.
                reader.readerView.getDisplayPages()
                    ?.firstOrNull { it.getPage() == request.page }
                    ?.refresh()
            }
        }
    }
}
