/*
 * Fills the sheet only from its constructor's values. The card shows the type's icon, the name
 * (wrapped in the locked message when encrypted) and the formatted date. Each of the three options
 * forwards its own view id through the listener.
 */
package dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.billing.DocumentType
import app.databinding.DocOptionsBinding
import app.ui.helpers.ActivityLauncher
import com.pellezo.free.viewer.all.R
import ui.base.BaseBottomSheetDialog

/**
 * The reader's sheet of document options (convert to a long image, file info, share) under the
 * document's card; a tap hands the option's view id to the listener with the sheet's dialog.
 * encrypted: the document asks for a password; inReader: opened from the reader. Constructor
 * values are not kept across recreation: a sheet without a listener closes.
 */
class DocOptionsDialog(
    private val docType: DocumentType?,
    private val name: String?,
    private val date: Long,
    private val encrypted: Boolean,
    private val inReader: Boolean,
    private val clickListener: DialogInterface.OnClickListener?,
) : BaseBottomSheetDialog<DocOptionsBinding>(null) {

    /**
     * Every value is empty or zero, so a sheet built this way is closed by initViews as soon as
     * its views are set up.
     */
    constructor() : this(null, null, 0L, false, false, null)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        DocOptionsBinding.inflate(inflater, container, false)

    override fun initViews(view: View) {
        val listener = clickListener
        // Local copies let the null checks smart-cast, so the click lambdas below capture non-null
        // values.
        val binding = binding
        if (listener == null || binding == null) {
            dismiss()
            return
        }
        binding.panelView.iconView.setImageResource(ActivityLauncher.iconFor(docType?.name))
        // The name goes in the subtitle slot and the date in the title slot; a null docType passes
        // a null name to iconFor.
        binding.panelView.subtitleText.text = if (encrypted) getString(R.string.home_locked, name) else name
        binding.panelView.titleText.text = ActivityLauncher.dateFormat(view.context).format(date)
        // Outside the reader the convert option is GONE, so it takes no space and the other two
        // rows move up.
        binding.convertLongImage.visibility = if (inReader) View.VISIBLE else View.GONE
        for (option in listOf(binding.convertLongImage, binding.fileInfo, binding.share)) {
            // requireDialog passes the sheet's own dialog, so the listener can dismiss it. The
            // view id tells which option was tapped.
            option.setOnClickListener { listener.onClick(requireDialog(), it.id) }
        }
    }
}
