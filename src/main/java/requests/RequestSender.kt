/*
 * Builds a view intent for a local file and starts it through the system chooser, so that another
 * app can open the document.
 */
package requests

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.billing.DocumentType
import files.MimeTypes
import java.io.File
import util.ShareHelper

/**
 * The office reader's document button (source "read"): opens the reader's file in another app that
 * views its type.
 */
class RequestSender(
    val activity: FragmentActivity,
    val manager: FragmentManager,
    val type: DocumentType,
    val source: String,
) {
    /** An ACTION_VIEW of the file's content Uri, with its type's MIME type and the read grant, through a chooser. */
    fun send(path: String) {
        val file = File(path)
        // Falls back to the type's first extension when the file's own is not listed. For example,
        // notes.bin with a type listing doc and docx gives doc. The extension then picks the MIME
        // type.
        val extension = file.extension.lowercase().takeIf { it in type.extensions } ?: type.extensions.first()
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for that authority.
        val view = Intent(Intent.ACTION_VIEW)
            .setDataAndType(FileProvider.getUriForFile(activity, ShareHelper.AUTHORITY, file), MimeTypes.BY_EXTENSION[extension])
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(view, null))
    }
}
