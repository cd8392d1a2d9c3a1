package common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile

/** Sharing a document with other apps. */
object ShareHelper {
    /**
     * Offers the document to other apps through the system's share sheet; false when there is no
     * document. A file is handed on through the app's FileProvider ("<package>.fileprovider").
     */
    @JvmStatic
    fun shareFile(activity: Activity, uri: Uri?): Boolean {
        uri ?: return false
        val shared = if (uri.scheme == "file") {
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", uri.toFile())
        } else {
            uri
        }
        val send = Intent(Intent.ACTION_SEND)
            .setType(activity.contentResolver.getType(shared) ?: "*/*")
            .putExtra(Intent.EXTRA_STREAM, shared)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
        return true
    }
}
