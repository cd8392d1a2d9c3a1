package viewer.dialogs

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.MessageBinding
import app.scan.flow.PendingRequests
import com.pellezo.free.viewer.all.R
import ui.base.BaseDialogFragment
import ui.base.DialogDismissListener

/**
 * Plain dialog: its issue ([screens]: ButtonClickLambda, ResetDefaultRunnable and the
 * LaunchDefaultResetActivity guide) completes it. Another app (defaultPackage) opens PDF files:
 * the button opens that app's page in Settings to clear its defaults; the dialog stays until the
 * user closes it, and the listener is told then.
 */
class ResetDefaultFragment(
    private val defaultPackage: String?,
    private val listener: DialogDismissListener?,
) : BaseDialogFragment<MessageBinding>() {
    @JvmField
    var resetRequested = false

    constructor() : this(null, null)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        MessageBinding.inflate(inflater, container, false)

    override fun initViews(view: View) {
        binding?.run {
            titleText.setText(R.string.home_default_title)
            messageText.setText(R.string.home_default_reset_message)
            confirmButton.setText(R.string.home_settings)
            confirmButton.setOnClickListener {
                resetRequested = true
                val request = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$defaultPackage"))
                PendingRequests.defaultAppRequest = request
                runCatching { startActivity(request) }
            }
            cancelButton.setOnClickListener { dismiss() }
        }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss(this)
    }
}
