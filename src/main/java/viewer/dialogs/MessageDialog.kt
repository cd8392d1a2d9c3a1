/*
 * Shows a dialog with a title, a body and confirm and cancel buttons, and reports a click on
 * either button to the given listener with this dialog and the button's view id. Button labels and
 * the title color are optional: null labels and a TRANSPARENT color keep what the layout defines.
 * It dismisses itself when restored from saved state or built without a listener.
 */
package viewer.dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt

import ui.base.BaseDialogFragment
import ui.base.DialogDismissListener
import app.databinding.MessageBinding

class MessageDialog @JvmOverloads constructor(
    private val title: String,
    private val message: String,
    private val listener: DialogDismissListener?,
    private val confirmText: String? = null,
    private val cancelText: String? = null,
    @ColorInt private val textColor: Int = Color.TRANSPARENT
) : BaseDialogFragment<MessageBinding>(), View.OnClickListener {

    /**
     * This no-argument constructor is used for fragment re-creation. Its null listener makes
     * onCreate dismiss the instance.
     */
    constructor() : this("", "", null)

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        onAttach: Boolean
    ) = MessageBinding.inflate(inflater, parent, onAttach)

    override fun initViews(view: View) {
        binding?.apply {
            titleText.text = title
            messageText.text = message
            // TRANSPARENT marks "no color given", so a transparent title color cannot actually be
            // requested.
            if (textColor != Color.TRANSPARENT) {
                titleText.setTextColor(textColor)
            }
            if (confirmText != null) {
                confirmButton.text = confirmText
            }
            if (cancelText != null) {
                cancelButton.text = cancelText
            }
            cancelButton.setOnClickListener(this@MessageDialog)
            confirmButton.setOnClickListener(this@MessageDialog)
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            // Both buttons share this handler, so the view id is the only way the listener tells
            // confirm from cancel.
            listener?.onButtonClick(this, v.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null || listener == null) {
            dismiss()
        }
    }

}
