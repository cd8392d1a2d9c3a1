package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile

object ShareHelper {
    /** The authority of the app's FileProvider (manifest), which lends the shared files to other apps. */
    const val AUTHORITY = "com.pellezo.free.viewer.all.fileprovider"

    /** Offers the document to the apps that take it (the system's share sheet); false when there is none. */
    @JvmStatic
    fun shareFile(activity: Activity, uri: Uri?): Boolean {
        uri ?: return false
        val shared = if (uri.scheme == "file") FileProvider.getUriForFile(activity, AUTHORITY, uri.toFile()) else uri
        val send = Intent(Intent.ACTION_SEND)
            .setType(activity.contentResolver.getType(shared) ?: "*/*")
            .putExtra(Intent.EXTRA_STREAM, shared)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
        return true
    }
}
