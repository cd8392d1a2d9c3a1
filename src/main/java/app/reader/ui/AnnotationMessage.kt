/*
 * Pairs a page index with an annotation, the action asked of it and its AnnotationInfo; the
 * accessors read from the written annotation or from the info, whichever applies.
 */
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
    val page: Int
        get() = pageIndex

    /** What the annotation holds and looks like (also read as its creator's info: the author). */
    val properties: AnnotationInfo
        get() = annotationInfo
    val creator: AnnotationInfo
        get() = annotationInfo

    /**
     * The info's date wins over the one in the written annotation; the result is null when neither
     * has one.
     */
    fun getDate(): Date? = annotationInfo.date ?: annotation?.modificationDate

    /** The date written into the annotation: PDF dates keep whole seconds. */
    fun modificationDate(): Date = annotationInfo.date ?: Date(System.currentTimeMillis() / 1000 * 1000)

    /**
     * A written annotation's own type wins over the info's.
     */
    fun annotationType(): Int = annotation?.type ?: annotationInfo.type

    fun type(): Int = annotationType()

    /** The name of the document's journal step that writes it. */
    fun operationName(): String = "annotation ${type()}"
}
