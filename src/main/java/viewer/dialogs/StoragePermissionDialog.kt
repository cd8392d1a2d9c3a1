/*
 * A message dialog. On allow, it asks the hosting ReaderHomeActivity's storagePermissionLauncher
 * to request access; on cancel, it reports a refusal to that activity. Both buttons then close the
 * dialog.
 */
package viewer.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.MessageBinding
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.ReaderHomeActivity
import ui.base.BaseDialogFragment

/** Explains the all-files access that home asks for next (API 30 and up) and goes on to ask. */
class StoragePermissionDialog : BaseDialogFragment<MessageBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        MessageBinding.inflate(inflater, container, false)

    override fun initViews(view: View) {
        binding?.run {
            titleText.setText(R.string.home_storage_title)
            messageText.setText(R.string.home_storage_message)
            confirmButton.setText(R.string.home_allow)
            // Under any other host the cast yields null, so the button only closes the dialog.
            confirmButton.setOnClickListener {
                (activity as? ReaderHomeActivity)?.storagePermissionLauncher?.request()
                dismiss()
            }
            // Reporting onStoragePermissionResult(false, false) gives home a result even though
            // nothing was asked.
            cancelButton.setOnClickListener {
                (activity as? ReaderHomeActivity)?.onStoragePermissionResult(false, false)
                dismiss()
            }
        }
    }
}
