/*
 * slider is typed Any, so an implementer casts it if it needs the slider.
 */
package app.widget

/** Told of a slider's new value (PdfSignFragment hands its Slider's changes on to it). */
interface ValueChangeListener {
    fun onValueChange(slider: Any, value: Float)
}
