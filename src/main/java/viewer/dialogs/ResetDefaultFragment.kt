/*
 * A message dialog. Its confirm button records the settings intent in PendingRequests and hands
 * the click to ButtonClickLambda together with the settingsPage launcher. The launcher's result
 * callback dismisses the dialog, and onDismiss then tells the listener. Cancel only closes.
 */
package viewer.dialogs

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import app.databinding.MessageBinding
import app.scan.flow.PendingRequests
import app.ui.helpers.ResultHelper
import com.pellezo.free.viewer.all.R
import ui.base.BaseDialogFragment
import ui.base.DialogDismissListener

/**
 * Another app (defaultPackage) opens PDF files: the button opens that app's page in Settings to
 * clear its defaults (ButtonClickLambda), with the guide (LaunchDefaultResetActivity) over it
 * 200 ms later; coming back closes the dialog, and the listener is told when it closes.
 */
class ResetDefaultFragment(
    private val defaultPackage: String?,
    private val listener: DialogDismissListener?,
) : BaseDialogFragment<MessageBinding>() {
    @JvmField
    var resetRequested = false

    /**
     * Built once per instance, so the intent stored in PendingRequests is the same object that is
     * given to the launcher.
     */
    private val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$defaultPackage"))

    /**
     * Created along with the fragment; whatever result comes back, the dialog closes.
     */
    private val settingsPage = ResultHelper.Launcher(this, settingsIntent) { _: ActivityResult -> dismiss() }

    constructor() : this(null, null)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        MessageBinding.inflate(inflater, container, false)

    override fun initViews(view: View) {
        binding?.run {
            titleText.setText(R.string.home_default_title)
            messageText.setText(R.string.home_default_reset_message)
            confirmButton.setText(R.string.home_settings)
            confirmButton.setOnClickListener {
                // Recorded before the launch, so the stored request matches the page being opened.
                PendingRequests.defaultAppRequest = settingsIntent
                ButtonClickLambda(settingsPage, it, this@ResetDefaultFragment).invoke(it)
            }
            cancelButton.setOnClickListener { dismiss() }
        }
    }

    /**
     * Forwarding here covers every way of closing: cancel, the settings result, or a dismissal by
     * the system.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss(this)
    }
}
