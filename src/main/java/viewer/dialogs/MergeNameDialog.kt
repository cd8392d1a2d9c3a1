/*
 * A MergeProgressDialog sheet on the shared edit form. It fills the labels, masks the field when
 * asked, and reports both buttons through onAction with the field's current text. Neither button
 * closes the sheet here, so closing is left to the listener.
 */
package viewer.dialogs

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.databinding.EditFormBinding
import com.pellezo.free.viewer.all.R

/**
 * Asks for one file's password before a merge (PdfCollectorCoroutine): the title, the message and
 * the file's name (inputText) over a field that hides what is typed when password is true.
 * Constructor values are not kept across recreation.
 */
class MergeNameDialog(
    private val title: String,
    private val text: String,
    private val password: Boolean,
    private val inputText: String = "",
    listener: Listener? = null,
) : MergeProgressDialog(listener) {

    constructor() : this("", "", false)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        EditFormBinding.inflate(inflater, container, false)

    override fun initViews(view: View) {
        // Without a Listener, as after the empty constructor, the sheet closes at once, since its
        // buttons would have nobody to report to.
        val actions = listener as? Listener ?: return dismiss()
        binding?.run {
            labelOne.text = title
            // The message and the file name share labelThree, one per line; for example, text
            // "Enter password" and inputText "a.pdf" show as two lines.
            labelThree.text = "$text\n$inputText"
            labelThree.visibility = View.VISIBLE
            if (password) {
                // Only the password case changes the input type; otherwise the layout's own type
                // stays.
                inputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Cancel also sends the typed text; only the id tells the two buttons apart.
            saveButton.setOnClickListener { actions.onAction(this@MergeNameDialog, R.id.ez, inputField.text.toString()) }
            cancelButton.setOnClickListener { actions.onAction(this@MergeNameDialog, R.id.ey, inputField.text.toString()) }
        }
    }

    fun show(manager: FragmentManager) {
        showSafely(manager)
    }
}
