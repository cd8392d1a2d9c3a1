/*
 * Shows a bottom sheet about one library document: its type icon, name, formatted last date, path
 * and file size. newInstance fills the arguments bundle from a DocEntity, and initViews reads
 * those values back. So a re-created sheet shows the same data, but the listener is set as a
 * property rather than stored in the bundle. When a listener is present, each of the four actions
 * passes this dialog and the action's own id to it.
 */
package viewer.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.db.data.DocEntity
import ui.base.BaseBottomSheetDialog
import ui.base.DialogDismissListener
import app.databinding.InfoRowBinding
import app.ui.helpers.ActivityLauncher
import app.billing.FormatUtils

class FileInfoDialog() : BaseBottomSheetDialog<InfoRowBinding>(null) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        onAttach: Boolean
    ) = InfoRowBinding.inflate(inflater, parent, false)

    override fun initViews(view: View) {
        // Without arguments nothing is filled in, and the layout's default contents stay.
        val extra = arguments
        if (extra != null) {
            val docType = extra.getString("docType")
            val path   = extra.getString("path")
            val fileName  = extra.getString("fileName")
            // getLong returns 0 for a missing key, so lastDate and size fall back to zero.
            val lastDate  = extra.getLong("lastDate")
            val size  = extra.getLong("size")
            binding?.apply {
                panelView.apply {
                    iconView.setImageResource(ActivityLauncher.iconFor(docType))
                    subtitleText.text = fileName
                    titleText.text = ActivityLauncher.dateFormat(view.context).format(lastDate)
                }
                labelText.text = path
                valueText.text = FormatUtils.formatFileSize(size, view.context)
            }
        }
        if (extra?.getBoolean("encrypted") == true) {
            // For an encrypted document, the name line is replaced by the home_locked string, with
            // the file name as its format argument.
            binding?.panelView?.subtitleText?.text = getString(R.string.home_locked, extra.getString("fileName"))
        }
        // With a listener (a list row's sheet), the document's actions report their view id to it.
        val actions = view.findViewById<View>(R.id.doc_actions) ?: return
        // The row is hidden without a listener, so its buttons cannot be pressed when nothing
        // would receive them.
        actions.visibility = if (listener != null) View.VISIBLE else View.GONE
        // Each click reports the action's own id, for example R.id.action_delete, so one callback
        // can tell the four actions apart.
        for (id in intArrayOf(R.id.action_open, R.id.action_rename, R.id.action_delete, R.id.action_upload)) {
            // findViewById returns null for an id missing from the layout, and that action is then
            // skipped.
            actions.findViewById<View>(id)?.setOnClickListener { listener?.onButtonClick(this, id) }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** The sheet of a library document (encrypted: a PDF that asks for a password), with its actions when a listener is given. */
        @JvmStatic
        fun newInstance(entity: DocEntity, encrypted: Boolean, listener: DialogDismissListener?): FileInfoDialog =
            FileInfoDialog().also {
                // Only plain values go into the bundle so the fragment can be restored from it.
                // docType is stored by its name, which iconFor later receives as a string.
                it.arguments = Bundle().apply {
                    putString("docType", entity.docType.name)
                    putString("path", entity.path)
                    putString("fileName", entity.name)
                    putLong("lastDate", entity.date)
                    putLong("size", entity.size)
                    putBoolean("encrypted", encrypted)
                }
                // The listener is kept outside the bundle, so it is not part of what the arguments
                // restore.
                it.listener = listener
            }
    }

}
