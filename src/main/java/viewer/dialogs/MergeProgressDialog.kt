/*
 * An abstract bottom sheet over the edit form. Its Listener receives the button actions, and its
 * message property reads and writes the second label.
 */
package viewer.dialogs

import android.view.View
import androidx.fragment.app.DialogFragment
import app.databinding.EditFormBinding
import ui.base.BaseBottomSheetDialog
import ui.base.DialogDismissListener

/**
 * What the merge's password listener (PdfMergeDialogListener) sees of its sheet (MergeNameDialog):
 * the buttons' actions with the typed text, and a message line under the field.
 */
abstract class MergeProgressDialog(listener: Listener?) : BaseBottomSheetDialog<EditFormBinding>(listener) {

    interface Listener : DialogDismissListener {
        /**
         * Has an empty default body, so listeners override it only when they need it.
         */
        fun onAttach(fm: DialogFragment, tag: Int) {}

        /** OK (R.id.ez) or cancel (R.id.ey), with the field's text. */
        fun onAction(dialog: MergeProgressDialog, id: Int, text: String)
    }

    /** The line under the field (a wrong password); null hides it. */
    var message: String?
        get() = binding?.labelTwo?.text?.toString()
        set(value) {
            // The label hides whenever the value is null or empty, so setting "" clears the line
            // as well.
            binding?.labelTwo?.run {
                text = value
                visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
}
