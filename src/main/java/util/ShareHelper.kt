/*
 * All three share through the app's FileProvider and grant the receiving app read access to the
 * Uri. Files outside the provider's configured paths make getUriForFile throw
 * IllegalArgumentException.
 */
package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import files.MimeTypes
import fileutil.FileUtils
import java.io.File

object ShareHelper {
    /** The authority of the app's FileProvider (manifest), which lends the shared files to other apps. */
    const val AUTHORITY = "com.pellezo.free.viewer.all.fileprovider"

    /** Offers the document to the apps that take it (the system's share sheet); false when there is none. */
    @JvmStatic
    fun shareFile(activity: Activity, uri: Uri?): Boolean {
        uri ?: return false
        // file Uris are rewritten as provider content Uris, since exposing a file Uri to another
        // app fails on newer Android; content Uris pass unchanged.
        val shared = if (uri.scheme == "file") FileProvider.getUriForFile(activity, AUTHORITY, uri.toFile()) else uri
        val send = Intent(Intent.ACTION_SEND)
            .setType(activity.contentResolver.getType(shared) ?: "*/*")
            .putExtra(Intent.EXTRA_STREAM, shared)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
        return true
    }

    /** Offers the files to the apps that take them (the system's share sheet). */
    @JvmStatic
    fun shareFiles(activity: Activity, files: List<File>) {
        val uris = ArrayList(files.map { FileProvider.getUriForFile(activity, AUTHORITY, it) })
        val types = files.map { MimeTypes.BY_EXTENSION[FileUtils.getExtension(it.name).lowercase()] ?: "*/*" }.distinct()
        // One file uses ACTION_SEND with one stream; more files use ACTION_SEND_MULTIPLE with the
        // list.
        val send = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        send.type = types.singleOrNull() ?: "*/*"
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }

    /** Opens a new email with the file (a path) attached, in one of the user's mail apps. */
    @JvmStatic
    fun sendEmail(activity: Activity, email: String) {
        val file = File(email)
        val send = Intent(Intent.ACTION_SEND)
            .setType(MimeTypes.BY_EXTENSION[FileUtils.getExtension(file.name).lowercase()] ?: "*/*")
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AUTHORITY, file))
            .putExtra(Intent.EXTRA_SUBJECT, file.nameWithoutExtension)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The selector limits the choice to apps that handle mailto, while the ACTION_SEND intent
        // still carries the attachment and subject.
        send.selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        // There is no chooser here, so startActivity throws ActivityNotFoundException when no mail
        // app is installed.
        activity.startActivity(send)
    }
}
