/*
 * Routes a tap in a document sheet to the list fragment. onButtonClick gets the tapped view's id
 * as which and starts the matching step for the row's entity. Any further dialog goes to the
 * fragment's child fragment manager.
 */
package app.doclist

import androidx.fragment.app.DialogFragment
import app.ui.helpers.ActivityLauncher
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.db.data.DocEntity
import ui.base.DialogDismissListener
import viewer.dialogs.InputDialog
import viewer.dialogs.MessageDialog

/** The actions of a list row's document sheet (FileInfoDialog): open, rename, delete, upload. */
class DocActionHandler(
    private val position: Int,
    private val entity: DocEntity,
    private val fragment: DocListFragment,
    private val encrypted: Boolean,
) : DialogDismissListener {
    /**
     * The sheet closes first, whatever was tapped. If the fragment is no longer attached to an
     * activity nothing else happens, and an id not listed in the when is ignored.
     */
    override fun onButtonClick(dialog: DialogFragment, which: Int) {
        dialog.dismiss()
        val activity = fragment.activity ?: return
        val manager = fragment.childFragmentManager
        when (which) {
            // A PDF's password is asked by the PDF reader.
            R.id.action_open -> ActivityLauncher.open(activity, entity)
            // The input starts with the current name, and RenameDialogListener also gets the row
            // position.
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
