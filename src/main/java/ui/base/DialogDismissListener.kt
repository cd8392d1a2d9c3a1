/*
 * Both callbacks default to doing nothing, so implementers override only what they need.
 */
package ui.base

import androidx.fragment.app.DialogFragment

/** Told about a dialog's button clicks (the button's view id) and its dismissal. */
interface DialogDismissListener {
    fun onButtonClick(dialog: DialogFragment, which: Int) {}

    fun onDismiss(dialog: DialogFragment) {}
}
