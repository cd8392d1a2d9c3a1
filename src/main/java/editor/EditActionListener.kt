/*
 * One callback with no arguments, called when the action is clicked.
 */
package editor

/** Told when the PDF edit tool bar's action (done) is clicked (ActionClickListener 3); the PDF reader implements it. */
interface EditActionListener {
    fun onActionClicked()
}
