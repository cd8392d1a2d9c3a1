/*
 * Turns an annotation event into an image overlay on its page. The annotation is rasterised at the
 * page view's scale factor and saved as a PNG in the app files directory. It is then decoded back
 * into a bitmap and added to the page's image container at the scaled position. The current sign
 * is cleared on every call, including calls with a null event.
 */
package app.pdf.viewer

import android.graphics.BitmapFactory
import app.annotation.AnnotationEvent
import app.base.LambdaBase
import com.artifex.mupdf.fitz.ColorSpace
import com.artifex.mupdf.fitz.Matrix
import com.pellezo.free.viewer.App
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import pdf.edit.SignStepDto
import java.io.File

class AnnotationImageCallback(
    private val activity: PDFReaderActivity
) : LambdaBase(1), Function1<AnnotationEvent?, Unit> {

    override fun invoke(event: AnnotationEvent?) {
        val viewBinding = activity.binding
        viewBinding.signContainer.setCurrentSign(null)
        event?.let { msg ->
            val annotation = msg.annotation
            // Only pages currently displayed are searched, so an event for an off-screen page
            // draws nothing.
            val pageView = activity.readerView.displayPages.firstOrNull { it.page == msg.pageNumber }
            pageView?.let {
                if (msg.render) {
                    it.refresh()

                    try {
                        val rect = annotation.rect

                        // Pixel sizes are the annotation rect scaled by the page factor. For
                        // example, a rect 100 wide at factor 2.0 gives 200, and toInt drops any
                        // fraction.
                        val widthInt = ((rect.x1 - rect.x0) * it.factor).toInt()
                        val heightInt = ((rect.y1 - rect.y0) * it.factor).toInt()

                        val pixmap = annotation.toPixmap(
                            Matrix.Scale(it.factor, it.factor),
                            ColorSpace.DeviceRGB,
                            true
                        )

                        val dir = App.instance.filesDir

                        // The file name is the current time in milliseconds, so each render writes
                        // a separate file.
                        val outputFile = File(dir, System.currentTimeMillis().toString() + ".png")

                        pixmap.saveAsPNG(outputFile.absolutePath)

                        val bitmap = BitmapFactory.decodeFile(outputFile.absolutePath)

                        val imageContainer = it.imageContainer
                        imageContainer?.let { container ->
                            container.addImage(
                                SignStepDto(
                                    1.0f,
                                    (rect.x0 * it.factor).toInt(),
                                    (rect.y0 * it.factor).toInt(),
                                    widthInt,
                                    heightInt,
                                    msg.pageNumber,
                                    bitmap,
                                    4111
                                ), true
                            )
                        }
                    } catch (th: Throwable) {
                        // A failure while rendering, writing, decoding or adding the image is only
                        // printed, and the overlay is not added.
                        th.printStackTrace()
                    }
                } else {
                    viewBinding.signContainer.setCurrentSign(null)
                }
            }
        }
    }
}
