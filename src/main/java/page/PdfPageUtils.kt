/*
 * Loads a page through the navigator's PDF document and returns it as a PDFPage, or null when the
 * loaded page is some other Page type.
 */
package page

import com.artifex.mupdf.fitz.PDFPage
import pdfview.PageNavigator

object PdfPageUtils {
    /** The page (index from 0) of the navigator's PDF document. */
    @JvmStatic
    fun getPdfPage(navigator: PageNavigator, index: Int): PDFPage? = navigator.pdfDocument.loadPage(index) as? PDFPage
}
