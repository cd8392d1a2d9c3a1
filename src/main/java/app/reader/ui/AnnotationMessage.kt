package app.reader.ui

import com.artifex.mupdf.fitz.PDFAnnotation
import java.util.Date

/** An annotation of a page (index from 0): the one in the document once written, what it holds, and the action asked of it. */
data class AnnotationMessage @JvmOverloads constructor(
    @JvmField val pageIndex: Int,
    @JvmField val annotation: PDFAnnotation?,
    val action: String? = null,
    val annotationInfo: AnnotationInfo = AnnotationInfo(),
) {
    val pageNumber: Int
        get() = pageIndex

    fun getDate(): Date? = annotationInfo.date ?: annotation?.modificationDate

    fun annotationType(): Int = annotation?.type ?: annotationInfo.type
}
