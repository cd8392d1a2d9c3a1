/*
 * Both entry points check UserSession.isSessionValid first. With a valid session they call start;
 * otherwise they open CloudLoginGuideActivity with the transfer's kind as its argument. start runs
 * directly on the caller's thread. execute also needs files: a valid session with an empty list
 * does nothing at all.
 */
package cloud

import androidx.fragment.app.FragmentActivity
import app.login.UserSession
import com.pellezo.free.viewer.ui.cloud.CloudLoginGuideActivity
import model.CloudFile

/**
 * The gate before a cloud transfer: a signed-in user's transfer starts (start opens UploadDialog);
 * anyone else is shown the cloud's sign-in guide instead.
 */
object CloudDeleteHelper {
    /** The upload of the file at path. */
    @JvmStatic
    fun upload(activity: FragmentActivity, @Suppress("UNUSED_PARAMETER") path: String, start: () -> Unit) {
        if (UserSession.isSessionValid()) start() else CloudLoginGuideActivity.start(activity, "upload")
    }

    /** The download of the files. */
    @JvmStatic
    fun execute(activity: FragmentActivity, files: List<CloudFile>, start: () -> Unit) {
        if (!UserSession.isSessionValid()) CloudLoginGuideActivity.start(activity, "download") else if (files.isNotEmpty()) start()
    }
}
