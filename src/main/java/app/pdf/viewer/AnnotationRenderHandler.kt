/*
 * Turns an active annotation event into an editable text item on a page that is currently
 * displayed. The annotation's default appearance becomes a font size in scaled pixels and an RGB
 * color, and the annotation's contents and the top-left corner of its rectangle fill in a
 * PdfTextDto. The DTO is then handed to the activity's addAnnotation. If the appearance cannot be
 * converted, the size defaults to 18 and the color to black, and the failure is reported to the
 * crash recorder along with the raw color array and size.
 */
package app.pdf.viewer

import android.content.res.Resources
import android.graphics.Color
import event.AnnotationEvent
import com.artifex.mupdf.fitz.CrashlyticsManager
import com.artifex.mupdf.fitz.DefaultAppearance
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import pdf.edit.FloatToString
import pdf.edit.PdfTextDto
import pdf.edit.TextWidthUtil

class AnnotationRenderHandler(val activity: PDFReaderActivity) : (AnnotationEvent?) -> Unit {
    override fun invoke(event: AnnotationEvent?) {
        with(activity) {
            if (event == null) {
                return
            }
            val displayPage =
                readerView.displayPages.firstOrNull { it.page == event.page }
            if (displayPage == null) {
                return
            }
            if (event.active) {
                displayPage.clearSelection()
                run {
                    val factor = displayPage.factor
                    val pageAnno = event.annotation
                    val appearance = pageAnno.defaultAppearance
                    // When the annotation has no default appearance, a fresh DefaultAppearance is
                    // used, so the conversion below runs against its defaults.
                    val ornament: DefaultAppearance = appearance
                        ?: DefaultAppearance().apply {
                            font = ""
                        }
                    // These defaults stay in place when the conversion below throws before
                    // overwriting them.
                    var fontSize = 18
                    var textColor = Color.BLACK
                    // fontSize is assigned before the color is checked, so a bad color array keeps
                    // the computed size but leaves the text black.
                    val ex = runCatching {
                        // Scales the appearance size by the page factor, converts it to sp, and
                        // rounds to nearest. For example, size 12, factor 2 and scaledDensity 2
                        // give 12.5, which becomes 12.
                        fontSize =
                            (ornament.size * factor / Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
                        val color = ornament.color
                        require(color != null && color.size == 3) { "Array must have exactly three elements" }
                        // Color components are expected in the 0..1 range and are scaled to
                        // 0..255. For example, 0.5 becomes round(127.5) = 128.
                        textColor = Color.rgb(
                            Math.round(color[0] * 255),
                            Math.round(color[1] * 255),
                            Math.round(color[2] * 255)
                        )
                    }.exceptionOrNull()
                    if (ex != null) {
                        CrashlyticsManager.getInstance().recordException(
                            Exception(
                                "${ex.message}---->${
                                    ornament.color?.toList()?.joinToString(
                                        prefix = "[",
                                        postfix = "]",
                                        transform = FloatToString.INSTANCE
                                    )
                                }--->${ornament.size}"
                            )
                        )
                    }
                    val dto = PdfTextDto(
                        System.currentTimeMillis(),
                        fontSize.toFloat(),
                        textColor,
                        pageAnno.contents,
                        0f, 0
                    )

                    // Width is measured only after the final size, color and contents are set on
                    // the DTO.
                    dto.width = TextWidthUtil.measureWidth(dto, true)
                    dto.x = pageAnno.rect.x0
                    dto.y = pageAnno.rect.y0

                    addAnnotation(dto, displayPage.page, true, false)
                }
            }
        }
    }
}
