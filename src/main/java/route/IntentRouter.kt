package route

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.file.DocumentInfoResolver
import app.file.FileInfo
import com.pellezo.free.viewer.ui.ReaderSplashActivity
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import java.io.File
import mime.MimeType
import paths.PathUtils

/**
 * The "open with" route: a document sent to the app (VIEW with its Uri, SEND with a stream) gets
 * the intent of the reader that opens it attached as EXTRA_OPEN; the intent goes on to home
 * (through the title page), which starts that reader. Runs off the main thread.
 */
object IntentRouter {
    const val EXTRA_OPEN = "route_open"

    fun route(activity: ReaderSplashActivity, intent: Intent) {
        val uri = when (intent.action) {
            Intent.ACTION_VIEW -> intent.data
            Intent.ACTION_SEND -> intent.getParcelableExtra(Intent.EXTRA_STREAM)
            else -> null
        } ?: return
        val info = runCatching { DocumentInfoResolver.resolveFromActivity(uri, activity) }.getOrNull() ?: return
        val reader = readerFor(info) ?: return
        val file = localFile(activity, uri, info) ?: return
        intent.putExtra(EXTRA_OPEN, Intent(activity, reader).setDataAndType(Uri.fromFile(file), info.mimeType)
            .putExtra("hqpU5vRp", file.nameWithoutExtension))
    }

    /** The reader of a document's type; null for the types no reader here opens. */
    private fun readerFor(info: FileInfo): Class<out Activity>? = when (info.mimeType) {
        MimeType.PDF.mimeType -> PDFReaderActivity::class.java
        else -> null
    }

    /** The document as a file: a file Uri's own, else a copy in the app's cache (the readers open files). */
    private fun localFile(activity: Activity, uri: Uri, info: FileInfo): File? = runCatching {
        if (uri.scheme == "file") return@runCatching PathUtils.resolveFile(uri)
        val copy = File(File(activity.cacheDir, "opened").apply { mkdirs() }, File(info.name ?: "document").name)
        activity.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        copy
    }.getOrNull()
}
