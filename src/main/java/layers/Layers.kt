package layers

import android.content.Context
import android.graphics.Color
import android.view.View
import event.AnnotationEvent
import gesture.SelectItem

// Plain ([pdf-annotate] completes them): the drawing and selection layers of the annotation tools.

/** The ink tool's settings. */
class SignSettings(val view: View) {
    var currentColor: Int = Color.RED
}

/** Told when the user deletes an annotation layer. */
interface AnnotationListener {
    fun onDeleteLayer(bean: AnnotationEvent)
}

class SelectHandler

class ScrollHandler(val context: Context, val host: SelectItem)
