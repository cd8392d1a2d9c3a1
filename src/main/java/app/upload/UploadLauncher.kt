/*
 * Passes its arguments unchanged to CloudDeleteHelper.upload; @JvmStatic lets Java call it without
 * INSTANCE.
 */
package app.upload

import androidx.fragment.app.FragmentActivity
import cloud.CloudDeleteHelper

/** Home's name for the upload gate: a signed-in user's upload starts (callback), anyone else sees the sign-in guide. */
object UploadLauncher {
    @JvmStatic
    fun startUpload(activity: FragmentActivity, path: String, callback: () -> Unit) {
        CloudDeleteHelper.upload(activity, path, callback)
    }
}
