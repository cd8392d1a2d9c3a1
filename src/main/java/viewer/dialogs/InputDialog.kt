/*
 * A bottom sheet with one text field. It shows the title and the starting text, wires the save
 * button and the keyboard's done action to the same SearchActionListener, and lets
 * SearchTextWatcher follow edits. Cancel reports its button id to the listener and closes. Errors
 * appear under the field through showError, or on the field itself through markEmpty.
 */
package viewer.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.databinding.EditFormBinding
import com.pellezo.free.viewer.all.R
import ui.base.BaseBottomSheetDialog
import ui.base.DialogDismissListener

/**
 * The app's text input sheet (a new name, a file name, a password). OK (R.id.ez) or the keyboard's
 * done action hands the trimmed text to the listener, which closes the sheet; an empty text is
 * refused with a mark on the field. Constructor values are not kept across recreation.
 */
class InputDialog(
    private val title: String,
    private val text: String?,
    @JvmField val inputListener: Listener?,
) : BaseBottomSheetDialog<EditFormBinding>(inputListener) {

    /**
     * This form leaves inputListener null, so initViews closes the sheet at once.
     */
    constructor() : this("", null, null)

    interface Listener : DialogDismissListener {
        fun onInput(dialog: InputDialog, which: Int, text: String?)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        EditFormBinding.inflate(inflater, container, false)

    override fun initViews(view: View) {
        if (inputListener == null) {
            dismiss()
            return
        }
        binding?.run {
            labelOne.text = title
            inputField.setText(text)
            // Selecting everything lets the first keystroke replace the suggested text.
            inputField.selectAll()
            val done = SearchActionListener(this, this@InputDialog, saveButton)
            inputField.setOnEditorActionListener(done)
            inputField.addTextChangedListener(SearchTextWatcher(this, this@InputDialog))
            // Save goes through the editor-action path with IME_ACTION_DONE, so both ways of
            // confirming pass the same check.
            saveButton.setOnClickListener { done.onEditorAction(inputField, EditorInfo.IME_ACTION_DONE, null) }
            cancelButton.setOnClickListener {
                // The tapped view's own id is passed, which lets the listener tell this button
                // apart.
                inputListener.onButtonClick(this@InputDialog, it.id)
                dismiss()
            }
        }
    }

    /** Shows the message under the field; null hides it. */
    fun showError(message: CharSequence?) {
        binding?.labelTwo?.run {
            text = message
            visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun markEmpty(field: EditText) {
            // Sets the error on the field itself, apart from the labelTwo line that showError
            // controls.
            field.error = field.context.getString(R.string.home_name_empty)
        }
    }
}
