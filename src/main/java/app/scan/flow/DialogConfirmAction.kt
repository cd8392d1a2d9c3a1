/*
 * Closes the dialog on any button press, whatever the value of which.
 */
package app.scan.flow

import androidx.fragment.app.DialogFragment
import com.pellezo.free.viewer.ui.DocScannerResultActivity
import ui.base.DialogDismissListener

/** The scan result's info dialog: either button closes it. */
class DialogConfirmAction(@Suppress("UNUSED_PARAMETER") activity: DocScannerResultActivity) : DialogDismissListener {
    override fun onButtonClick(dialog: DialogFragment, which: Int) {
        dialog.dismiss()
    }
}
