/*
 * Sends a file through a chooser that is limited to email apps.
 */
package app.billing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Sending a document by email. */
object EmailSender {
    /** Lets the user pick an email app to send the file at path as an attachment. */
    @JvmStatic
    fun send(activity: Activity, path: String) {
        val file = File(path)
        // The file must lie under the provider's configured paths, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_SUBJECT, file.name)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The mailto selector narrows the chooser to email apps, while the SEND intent still
        // carries the attachment; the read grant lets the chosen app open the URI.
        intent.selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
