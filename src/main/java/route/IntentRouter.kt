package route

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import app.billing.DocumentType
import com.pellezo.free.viewer.ui.ReaderSplashActivity
import com.pellezo.free.viewer.ui.reader.DocsReaderActivity
import kotlinx.coroutines.cancel
import java.io.File

object IntentRouter {

    /**
     * Runs off the main thread. A document that another app opens with this one (a VIEW intent)
     * opens in its reader in place of the start screens: the splash closes and its start-up run
     * stops. A content URI is first copied to the app's cache, as the reader reads files.
     */
    fun route(activity: ReaderSplashActivity, intent: Intent) {
        val uri = intent.data
        if (intent.action != Intent.ACTION_VIEW || uri == null) return
        val file = when (uri.scheme) {
            "file" -> uri.toFile()
            "content" -> copy(activity, uri, intent.type) ?: return
            else -> return
        }
        val extension = file.extension.lowercase()
        val type = DocumentType.values().firstOrNull { extension in it.extensions } ?: return
        // [office] opens the office and text types; a PDF is left to [pdf-reader].
        if (type == DocumentType.PDF) return
        DocsReaderActivity.Launcher.launch(activity, type, true, Intent(intent).setData(Uri.fromFile(file)))
        activity.runOnUiThread { activity.finish() }
        activity.lifecycleScope.cancel()
    }

    /** The content's copy in the cache, under its display name (with the extension its MIME type gives, if it has none). */
    private fun copy(activity: ReaderSplashActivity, uri: Uri, mimeType: String?): File? {
        val resolver = activity.contentResolver
        var name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: return null
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType ?: resolver.getType(uri))
        if (!name.contains('.') && extension != null) name += ".$extension"
        val file = File(File(activity.cacheDir, "opened"), File(name).name)
        file.parentFile?.mkdirs()
        resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
        return file
    }
}
