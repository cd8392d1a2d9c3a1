/*
 * Each tool carries the annotation type it creates. The two properties classify tools by comparing
 * constants.
 */
package edit

import com.artifex.mupdf.fitz.PDFAnnotation

/** The annotation tool in use: ink, a text markup (its annotation type), or copying text. */
enum class EditMode(val annotType: Int) {
    Ink(PDFAnnotation.TYPE_INK),
    Highlight(PDFAnnotation.TYPE_HIGHLIGHT),
    Underline(PDFAnnotation.TYPE_UNDERLINE),
    StrikeOut(PDFAnnotation.TYPE_STRIKE_OUT),
    /**
     * CopyText creates no annotation, hence -1. It counts as selecting but not as markup.
     */
    CopyText(-1);

    val isMarkup: Boolean
        get() = this == Highlight || this == Underline || this == StrikeOut

    /** The tool works on selected text (the others draw). */
    val selecting: Boolean
        get() = this != Ink
}
