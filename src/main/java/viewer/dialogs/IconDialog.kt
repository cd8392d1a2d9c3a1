/*
 * Shows a single image, chosen by the drawable id in the "icon" argument, in a dialog that cannot
 * be cancelled. onStart stretches the dialog to the display's width and height. A dialog restored
 * from saved state is dismissed at once instead of being shown again.
 */
package viewer.dialogs

import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ui.base.BaseDialogFragment
import app.databinding.ImageItemBinding

class IconDialog() : BaseDialogFragment<ImageItemBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        onAttach: Boolean
    ) = ImageItemBinding.inflate(inflater)

    override fun initViews(view: View) {
        // A missing Bundle or a missing key both give 0, and 0 leaves the image view as the layout
        // defines it.
        val icon = arguments?.getInt("icon") ?: 0
        if (icon != 0) {
            binding?.image?.setImageResource(icon)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismiss()
        }
        // Back presses and outside touches do not close it, so it must be dismissed in code.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        //fill space
        dialog?.let { dialog ->
            val win = dialog.window ?: return
            val display: Display = win.windowManager.defaultDisplay
            // The attributes are edited and then assigned back to the window, which applies the
            // new size.
            win.attributes.apply {
                width = display.width
                height = display.height
            }.let { win.attributes = it }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
