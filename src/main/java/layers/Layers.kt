/*
 * Declares four small types for the annotation tools; none holds logic beyond a mutable colour
 * field.
 */
package layers

import android.graphics.Color
import android.view.View
import event.AnnotationEvent

// The drawing and selection layers of the annotation tools, kept in registry.ElementRegistry.

/** The ink tool's settings for a reader view: its colour (the edit handle bar's pick). */
class SignSettings(val view: View) {
    /**
     * Red until reassigned; the value is a packed ARGB int.
     */
    var currentColor: Int = Color.RED
}

/** Told when the user deletes an annotation layer. */
interface AnnotationListener {
    fun onDeleteLayer(bean: AnnotationEvent)
}

/** Plain: the selection layer (ViewMode selects text itself). */
class SelectHandler

/** Plain: the scroll layer (ViewMode scrolls itself). */
class ScrollHandler(val context: android.content.Context, val host: gesture.SelectItem)
