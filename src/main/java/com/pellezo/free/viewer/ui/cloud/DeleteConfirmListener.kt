/*
 * Receives every button press of the dialog it is attached to. Only the confirm id runs the view
 * model's delete, and dismissal follows for any id.
 */
package com.pellezo.free.viewer.ui.cloud

import androidx.fragment.app.DialogFragment
import com.pellezo.free.viewer.all.R
import ui.base.DialogDismissListener
import viewmodel.CloudFilesViewModel

/** The cloud's delete confirmation: its confirm button (R.id.fc) deletes the selected files; either button closes it. */
class DeleteConfirmListener(private val viewModel: CloudFilesViewModel) : DialogDismissListener {
    override fun onButtonClick(dialog: DialogFragment, which: Int) {
        if (which == R.id.fc) {
            viewModel.deleteSelectedFiles()
        }
        dialog.dismiss()
    }
}
