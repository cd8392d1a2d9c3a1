package event

import com.artifex.mupdf.fitz.PDFAnnotation

/** An annotation of a page (index from 0) that the user acted on. */
class AnnotationEvent(
    @JvmField val pageIndex: Int,
    @JvmField val annotation: PDFAnnotation,
)
