package app.reader.ui

import com.artifex.mupdf.fitz.Rect
import java.util.Date

/**
 * What an annotation looks like and holds: colour (r, g, b from 0 to 1), MuPDF annotation type,
 * text, modification date, quad points of a text markup (ul, ur, ll, lr; x then y), opacity (0 to
 * 255; 0 leaves it opaque), line width, the strokes of an ink annotation (each an Array<Point> in
 * page units), and for free text its font size, rect (page units) and author.
 */
data class AnnotationInfo @JvmOverloads constructor(
    val color: MutableList<Float>? = null,
    val type: Int = 0,
    val contents: String? = null,
    val date: Date? = null,
    val quadPoints: List<Float>? = null,
    val opacity: Float = 0f,
    val width: Float = 0f,
    val dash: List<Any>? = null,
    val fontSize: Float = 0f,
    val rect: Rect? = null,
    val author: String? = null,
)
