/*
 * Shows a bottom sheet with a title, a message and two buttons, and passes a click on either
 * button to the listener held by the base sheet, with this dialog and the clicked view's id. The
 * sheet dismisses itself right after creation when it is restored from saved state or has no
 * listener.
 */
package viewer.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ui.base.BaseBottomSheetDialog
import ui.base.DialogDismissListener
import com.pellezo.free.viewer.ui.other.subscription.SubscriptionOption
import app.databinding.ButtonPairBinding

class ConfirmDialog(
    private val title: String,
    private val message: String,
    listener: SubscriptionOption?
) : BaseBottomSheetDialog<ButtonPairBinding>(listener), View.OnClickListener {


    /**
     * The system uses this constructor when it re-creates the fragment. It leaves empty texts and
     * a null listener, so onCreate dismisses such an instance.
     */
    constructor() : this("", "", null)

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        onAttach: Boolean
    ) = ButtonPairBinding.inflate(inflater)

    override fun initViews(view: View) {
        binding?.apply {
            // The title fills secondText and the message fills firstText.
            secondText.text = title
            firstText.text = message
            positiveButton.setOnClickListener(this@ConfirmDialog)
            negativeButton.setOnClickListener(this@ConfirmDialog)
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            if (listener != null) {
                listener?.onButtonClick(this, view.id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null || listener == null) {
            dismiss()
        }
    }

}
