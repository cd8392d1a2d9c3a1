/*
 * Shows a non-cancellable progress dialog sized to the display, and the caller drives its bar and
 * percent label through updateProgress. A dialog restored from saved state is dismissed, so a
 * caller can only update the instance it showed itself.
 */
package viewer.dialogs

import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ui.base.BaseDialogFragment
import app.databinding.ProgressBinding

class ProgressDialog : BaseDialogFragment<ProgressBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        onAttach: Boolean
    ) = ProgressBinding.inflate(inflater)

    override fun initViews(view: View) = Unit

    /**
     * Calls that arrive while the fragment is being removed are dropped, and a null binding also
     * makes the call do nothing. For example, progress 42 shows "42%" and sets the bar to 42. No
     * clamping is done here, so the ProgressBar's own range limits the value.
     */
    fun updateProgress(progress: Int) {
        if (isRemoving) {
            return
        }
        binding?.let { b ->
            b.messageText.text = "$progress%"
            b.progressBar.progress = progress
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismiss()
        }
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        //fill space
        dialog?.let { dialog ->
            val win = dialog.window ?: return
            val display: Display = win.windowManager.defaultDisplay
            win.attributes.apply {
                width = display.width
                height = display.height
            }.let { win.attributes = it }
        }
    }

}
