package app.pdf.viewer2

import com.artifex.mupdf.fitz.Point
import kotlin.jvm.internal.Ref

/**
 * Plain ([pdf-annotate] completes it): finds the annotation at a point of a page (page units) and
 * selects it; isHandle tells whether the point is on one. Finds none yet.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun queryPointAt(point: Point, found: Ref.ObjectRef<Point>, viewModel: ReaderViewModel, isHandle: Ref.BooleanRef, page: Int) {
}
