package viewer.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ui.base.BaseBottomSheetDialog
import app.databinding.InfoRowBinding
import app.ui.helpers.ActivityLauncher
import app.billing.FormatUtils

class FileInfoDialog() : BaseBottomSheetDialog(null) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        onAttach: Boolean
    ) = InfoRowBinding.inflate(inflater, parent, false)

    override fun initViews(view: View) {
        // Without arguments, every row keeps its layout text.
        val extra = arguments
        if (extra != null) {
            val docType = extra.getString("docType")
            val path   = extra.getString("path")
            val fileName  = extra.getString("fileName")
            // A missing long reads as 0, so the date formats as the epoch start and the size shows
            // as zero.
            val lastDate  = extra.getLong("lastDate")
            val size  = extra.getLong("size")
            binding?.apply {
                panelView.apply {
                    iconView.setImageResource(ActivityLauncher.iconFor(docType))
                    subtitleText.text = fileName
                    // lastDate is epoch milliseconds formatted with the context's date format.
                    titleText.text = ActivityLauncher.dateFormat(view.context).format(lastDate)
                }
                labelText.text = path
                valueText.text = FormatUtils.formatFileSize(size, view.context)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
