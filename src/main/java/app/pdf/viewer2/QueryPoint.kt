/*
 * Hit-tests a tapped point against the annotations of one page and, on a hit, selects that
 * annotation and asks for its actions.
 */
package app.pdf.viewer2

import app.reader.ui.AnnotationMessage
import com.artifex.mupdf.fitz.PDFPage
import com.artifex.mupdf.fitz.Point
import kotlin.jvm.internal.Ref
import pdfview.PageNavigator

/**
 * Finds the annotation at a point of a page (page units; the topmost whose rect holds it) and
 * selects it: the view model's selectedAnnotation and selectedPoint, and its actions offered
 * (annotationAction "POP"). isHandle tells whether the point is on one. It does not suspend, so
 * the caller (AnnotPageView.onSingleTapUp, launched on the main dispatcher) reads isHandle set.
 */
@Suppress("RedundantSuspendModifier")
suspend fun queryPointAt(point: Point, found: Ref.ObjectRef<Point>, viewModel: ReaderViewModel, isHandle: Ref.BooleanRef, page: Int) {
    val navigator = viewModel.pageNavigator ?: return
    // Loads the page under the same class lock that undo and saving take, so it never meets a
    // document being changed.
    val annotation = synchronized(PageNavigator::class.java) {
        (navigator.pdfDocument.loadPage(page) as? PDFPage)?.annotations?.lastOrNull {
            val r = it.rect
            // Edges count as inside: with x0 10 and x1 20, an x of 20 hits.
            point.x >= r.x0 && point.x <= r.x1 && point.y >= r.y0 && point.y <= r.y1
        }
    } ?: return
    val message = AnnotationMessage(page, annotation, "POP")
    found.element = point
    isHandle.element = true
    viewModel.selectedAnnotation.value = message
    viewModel.selectedPoint.value = point
    viewModel.annotationAction.value = message
}
