/*
 * A yes/no dialog on MessageBinding. Confirm sets confirmed, records a PDF view intent in
 * PendingRequests, launches that intent and closes the dialog. Cancel only closes it. Either way,
 * onDismiss forwards the close to the listener, which can read confirmed to tell the two endings
 * apart.
 */
package viewer.dialogs

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.billing.AppState
import app.databinding.MessageBinding
import app.scan.flow.PendingRequests
import com.pellezo.free.viewer.all.R
import ui.base.BaseDialogFragment
import ui.base.DialogDismissListener

/**
 * Offers to make this app the one that opens PDF files: confirming opens the app's sample PDF
 * through the system, which asks which app opens it (the splash sees the answer come back).
 * The listener is told of the dismissal; confirmed says how it ended.
 */
class ConfirmDialogFragment(private val listener: DialogDismissListener?) : BaseDialogFragment<MessageBinding>() {
    @JvmField
    var confirmed = false

    /**
     * Used when the system recreates the fragment; the listener is then null, so the close is not
     * forwarded to anyone.
     */
    constructor() : this(null)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        MessageBinding.inflate(inflater, container, false)

    override fun initViews(view: View) {
        binding?.run {
            titleText.setText(R.string.home_default_title)
            messageText.setText(R.string.home_default_message)
            confirmButton.setOnClickListener {
                confirmed = true
                // The read-grant flag lets whichever app opens it read the URI held in
                // AppState.defaultOpenUri.
                val request = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(AppState.defaultOpenUri), "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                PendingRequests.defaultAppRequest = request
                // A start that throws is swallowed, so confirmed stays true and the dialog still
                // closes.
                runCatching { startActivity(request) }
                dismiss()
            }
            cancelButton.setOnClickListener { dismiss() }
        }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss(this)
    }
}
