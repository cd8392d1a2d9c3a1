package listeners

import android.app.Activity
import androidx.fragment.app.DialogFragment
import ui.base.DialogDismissListener

/** Either button of the reader's message dialog closes it and the reader; onClose, if given, runs first. */
class CloseReaderListener(private val activity: Activity, private val onClose: (() -> Unit)?) : DialogDismissListener {
    override fun onButtonClick(dialog: DialogFragment, which: Int) {
        dialog.dismiss()
        onClose?.invoke()
        activity.finish()
    }
}
