package app.reader.ui

import java.util.Date

/**
 * What an annotation looks like and holds: colour (r, g, b from 0 to 1), MuPDF annotation type,
 * text, modification date, quad points of a text markup (ul, ur, ll, lr; x then y), opacity, line
 * width and the strokes of an ink annotation.
 */
data class AnnotationInfo(
    val color: MutableList<Float>? = null,
    val type: Int = 0,
    val contents: String? = null,
    val date: Date? = null,
    val quadPoints: List<Float>? = null,
    val opacity: Float = 0f,
    val width: Float = 0f,
    val dash: List<Any>? = null,
)
