/*
 * A message dialog whose confirm button starts settingsAction for this package, then closes;
 * cancel only closes. The package is given both as a package: URI and as EXTRA_APP_PACKAGE. The
 * default action is the app details page, and @JvmOverloads gives Java callers a one-argument
 * constructor.
 */
package viewer.dialogs

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.databinding.MessageBinding
import com.pellezo.free.viewer.all.R
import ui.base.BaseDialogFragment

/**
 * Tells the user that a permission is off and that the system will not ask again; its button
 * opens this app's page in Settings (settingsAction), where it can be turned on.
 */
class PermissionDialog @JvmOverloads constructor(
    private val activity: FragmentActivity?,
    private val settingsAction: String = Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
) : BaseDialogFragment<MessageBinding>() {

    constructor() : this(null)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        MessageBinding.inflate(inflater, container, false)

    override fun initViews(view: View) {
        // activity is null after the no-argument constructor, so the dialog closes before wiring
        // any buttons.
        val host = activity ?: return dismiss()
        binding?.run {
            titleText.setText(R.string.home_permission_title)
            // The app name from resources fills the message's format argument.
            messageText.text = getString(R.string.home_permission_message, getString(R.string.app_name))
            confirmButton.setText(R.string.home_settings)
            confirmButton.setOnClickListener {
                host.startActivity(
                    Intent(settingsAction, Uri.parse("package:" + host.packageName))
                        .putExtra(Settings.EXTRA_APP_PACKAGE, host.packageName)
                )
                dismiss()
            }
            cancelButton.setOnClickListener { dismiss() }
        }
    }
}
