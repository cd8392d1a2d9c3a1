package app.upload

import androidx.fragment.app.FragmentActivity
import app.doclist.UploadCallback
import com.pellezo.free.viewer.ui.cloud.CloudLoginGuideActivity

/**
 * Plain: its issue ([cloud]: the signed-in check, UploadDialog and FileUploader) completes it.
 * The cloud needs a signed-in user, so for now an upload goes to the cloud's sign-in guide.
 */
object UploadLauncher {
    @JvmStatic
    fun startUpload(activity: FragmentActivity, path: String, callback: UploadCallback) {
        CloudLoginGuideActivity.start(activity, "upload")
    }
}
