package app.doclist

import android.net.Uri
import androidx.fragment.app.DialogFragment
import app.billing.DocumentType
import app.ui.helpers.ActivityLauncher
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.db.data.DocEntity
import ui.base.DialogDismissListener
import viewer.dialogs.InputDialog
import viewer.dialogs.MessageDialog
import java.io.File

/** The actions of a list row's document sheet (FileInfoDialog): open, rename, delete, upload. */
class DocActionHandler(
    private val position: Int,
    private val entity: DocEntity,
    private val fragment: DocListFragment,
    private val encrypted: Boolean,
) : DialogDismissListener {
    override fun onButtonClick(dialog: DialogFragment, which: Int) {
        dialog.dismiss()
        val activity = fragment.activity ?: return
        val manager = fragment.childFragmentManager
        when (which) {
            // Office documents open in their reader ([office]); a PDF's password is asked by the PDF reader.
            R.id.action_open -> if (entity.docType == DocumentType.PDF) {
                ActivityLauncher.launch(activity, Uri.fromFile(File(entity.path)), entity.id, entity.name)
            }
            R.id.action_rename -> InputDialog(
                fragment.getString(R.string.home_rename), entity.name,
                DocListFragment.RenameDialogListener(fragment, entity, position)
            ).showSafely(manager)
            R.id.action_delete -> MessageDialog(
                fragment.getString(R.string.home_delete), fragment.getString(R.string.home_delete_message, entity.name),
                DocListFragment.DeleteDialogListener(entity, fragment), fragment.getString(R.string.home_delete)
            ).showIfNotShowing(manager)
            R.id.action_upload -> DocListFragment.UploadSizeCheck(entity, fragment, activity).invoke()
        }
    }
}
