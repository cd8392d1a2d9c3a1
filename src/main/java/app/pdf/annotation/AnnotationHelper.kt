/*
 * Each public builder hands write a fill step for its own annotation kind. write does the shared
 * work under one lock and one journal operation, then refreshes the page. The lock is the
 * PageNavigator class object, so writes from every navigator run one at a time.
 */
package app.pdf.annotation

import app.reader.ui.AnnotationInfo
import app.reader.ui.AnnotationMessage
import com.artifex.mupdf.fitz.Image
import com.artifex.mupdf.fitz.PDFAnnotation
import com.artifex.mupdf.fitz.PDFPage
import com.artifex.mupdf.fitz.Point
import com.artifex.mupdf.fitz.Quad
import java.io.ByteArrayOutputStream
import page.PdfPageUtils
import pdf.edit.SignStepDto
import pdfview.PageNavigator

/**
 * Writes annotations into the navigator's document, each as one step of its journal (so that undo
 * takes it back), and has the page read again. Returns the message of the annotation written, null
 * when it could not be written.
 */
object AnnotationHelper {
    @JvmStatic
    fun getPage(navigator: PageNavigator, page: Int): PDFPage? = PdfPageUtils.getPdfPage(navigator, page)

    /** An ink annotation from the message's strokes (AnnotationInfo.dash), colour and line width. */
    @JvmStatic
    fun addInkAnnotation(navigator: PageNavigator, request: AnnotationMessage): AnnotationMessage? =
        write(navigator, request) { annot, info ->
            @Suppress("UNCHECKED_CAST")
            annot.setInkList(info.dash.orEmpty().map { (it as Array<Point>) }.toTypedArray())
            annot.setBorder(info.width)
        }

    /** A text markup (highlight, underline, strike-out) over the message's quad points. */
    @JvmStatic
    fun addAnnotation(navigator: PageNavigator, request: AnnotationMessage): AnnotationMessage? =
        write(navigator, request) { annot, info ->
            val v = info.quadPoints.orEmpty()
            // Eight floats make one quad of four corner points. 16 values give two quads, and a
            // leftover under eight is dropped, so 12 values give one.
            annot.setQuadPoints(Array(v.size / 8) { i ->
                Quad(v[i * 8], v[i * 8 + 1], v[i * 8 + 2], v[i * 8 + 3], v[i * 8 + 4], v[i * 8 + 5], v[i * 8 + 6], v[i * 8 + 7])
            })
        }

    /** A placed signature picture: a stamp over the step's rect (page units) that shows its bitmap. */
    @JvmStatic
    fun addSignImage(navigator: PageNavigator, step: SignStepDto): AnnotationMessage? {
        // The bitmap becomes PNG bytes; PNG ignores the quality of 100.
        val png = ByteArrayOutputStream().also { step.bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val request = AnnotationMessage(step.pageNo, null, null, AnnotationInfo(type = PDFAnnotation.TYPE_STAMP, rect = step.rect))
        // update() is skipped for the stamp, so its look is the image set here.
        return write(navigator, request, update = false) { annot, _ ->
            annot.setAppearance(Image(png))
        }
    }

    private fun write(
        navigator: PageNavigator,
        request: AnnotationMessage,
        update: Boolean = true,
        fill: (PDFAnnotation, AnnotationInfo) -> Unit,
    ): AnnotationMessage? = synchronized(PageNavigator::class.java) {
        val info = request.annotationInfo
        val date = request.modificationDate()
        val doc = navigator.pdfDocument
        // runCatching turns any failure into null before the page is refreshed. That covers a
        // missing page (the !! below), an ink entry that is not an Array<Point>, or a library
        // error.
        val written = runCatching {
            // The operation is ended in finally, so a failed write still closes the journal step
            // it opened.
            doc.beginOperation(request.operationName())
            try {
                val annot = getPage(navigator, request.page)!!.createAnnotation(request.type())
                info.rect?.let { annot.rect = it }
                info.color?.let { annot.setColor(it.toFloatArray()) }
                // Opacity comes on a 0 to 255 scale: 128 gives about 0.5, 300 is capped at 1, and
                // 0 or less sets no opacity.
                if (info.opacity > 0f) annot.setOpacity(minOf(1f, info.opacity / 255f))
                annot.modificationDate = date
                fill(annot, info)
                if (update) annot.update()
                annot
            } finally {
                doc.endOperation()
            }
        }.getOrNull() ?: return null
        navigator.refreshPage(request.page)
        navigator.notifyPageChanged(request.page)
        AnnotationMessage(request.page, written, null, info.copy(date = date))
    }
}
