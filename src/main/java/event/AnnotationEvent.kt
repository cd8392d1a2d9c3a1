/*
 * Carries one annotation with its page index and active flag in public fields. @JvmOverloads gives
 * Java a two-argument constructor that leaves active false.
 */
package event

import com.artifex.mupdf.fitz.PDFAnnotation

/**
 * An annotation of a page (index from 0, also page) that the user acted on: active when it is
 * picked (framed, ClickRectHandler), not when it was let go or deleted.
 */
class AnnotationEvent @JvmOverloads constructor(
    @JvmField val pageIndex: Int,
    @JvmField val annotation: PDFAnnotation,
    @JvmField val active: Boolean = false,
) {
    val page: Int
        get() = pageIndex
}
