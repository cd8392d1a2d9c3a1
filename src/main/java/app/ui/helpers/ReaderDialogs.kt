/*
 * A holder object for listener classes; each listener keeps no state, so one can serve any number
 * of dialogs.
 */
package app.ui.helpers

import androidx.fragment.app.DialogFragment
import ui.base.DialogDismissListener

/** The readers' dialog listeners. */
object ReaderDialogs {
    /** The missing-file dialog: either button closes it. */
    class MissingFileListener : DialogDismissListener {
        /**
         * which is ignored.
         */
        override fun onButtonClick(dialog: DialogFragment, which: Int) {
            dialog.dismiss()
        }
    }
}
