/*
 * Adds one extension, click, that puts a debounced listener on any view.
 */
package extensions

import android.view.View
import app.ui.helpers.DebouncedClickListener

/** Runs action on a click, ignoring clicks within 500 ms of the last one it ran (DebouncedClickListener). */
fun <T : View> T.click(action: (T) -> Unit) {
    // The 500 ms interval is stored on the view as a tag before the listener is set.
    setTag(2147418113, 500L)
    setOnClickListener(DebouncedClickListener(this, action))
}
