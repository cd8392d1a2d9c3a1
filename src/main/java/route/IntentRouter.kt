/*
 * route first tries openOffice, for a VIEW of a file Uri. Otherwise it takes the Uri from the
 * intent's data or stream extra and resolves the document's name and MIME type. It keeps only
 * documents that a reader here or the office viewer handles, turns them into a local file and
 * rewrites the intent to point at it. It then tries openOffice again. Any failed step just
 * returns, leaving the intent as far as it got. readerIntent later turns the rewritten intent into
 * a reader launch.
 */
package route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.billing.DocumentType
import app.file.DocumentInfoResolver
import app.file.FileInfo
import com.pellezo.free.viewer.ui.ReaderSplashActivity
import com.pellezo.free.viewer.ui.reader.DocsReaderActivity
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import java.io.File
import kotlinx.coroutines.cancel
import mime.MimeType
import paths.PathUtils

/**
 * The "open with" route, run off the main thread, for a document another app sends to this one
 * (VIEW with its Uri, SEND with a stream). A content Uri of a document that a reader here opens is
 * copied to the app's cache first. An office or text file (VIEW) opens in
 * DocsReaderActivity in place of the start screens; the splash closes and its start-up run stops.
 * A document of a type readerFor knows becomes the intent's data as a file with its
 * MIME type; the intent goes on to home
 * (through the title page and, on the first run, the language picker, which keep its data), and
 * home starts readerIntent.
 */
object IntentRouter {
    fun route(activity: ReaderSplashActivity, intent: Intent) {
        if (openOffice(activity, intent)) return
        val uri = when (intent.action) {
            Intent.ACTION_VIEW -> intent.data
            Intent.ACTION_SEND -> intent.getParcelableExtra(Intent.EXTRA_STREAM)
            else -> null
        } ?: return
        // A resolver exception is caught and ends the route like a null result.
        val info = runCatching { DocumentInfoResolver.resolveFromActivity(uri, activity) }.getOrNull() ?: return
        // A PDF passes through readerFor, and office and text files pass through their extension;
        // anything else stops here.
        if (readerFor(info.mimeType) == null && officeType(info.name) == null) return
        val file = localFile(activity, uri, info) ?: return
        // Rewriting in place lets the same intent carry the local file onward.
        intent.setDataAndType(Uri.fromFile(file), info.mimeType)
        // The second try now sees a file Uri. An office file sent by VIEW opens here, while a PDF,
        // or any SEND, returns false and keeps the rewritten intent.
        openOffice(activity, intent)
    }

    private fun openOffice(activity: ReaderSplashActivity, intent: Intent): Boolean {
        val uri = intent.data
        // Content Uris are rejected here, so office files from other apps open only after route
        // copies them.
        if (intent.action != Intent.ACTION_VIEW || uri?.scheme != "file") return false
        val type = officeType(uri.path) ?: return false
        DocsReaderActivity.Launcher.launch(activity, type, true, intent)
        // finish is posted to the main thread, as the route runs off it.
        activity.runOnUiThread { activity.finish() }
        // Cancelling the splash's scope stops its start-up coroutines; this call itself still
        // finishes and returns true.
        activity.lifecycleScope.cancel()
        return true
    }

    /** The office or text type of a file name's extension; null for a PDF and the rest. */
    private fun officeType(name: String?): DocumentType? {
        // For example, Report.DOCX gives docx, and a null name gives null.
        val extension = File(name ?: return null).extension.lowercase()
        // PDF is excluded even if DocumentType lists its extension, so PDFs take the readerFor
        // path.
        return DocumentType.values().firstOrNull { extension in it.extensions }?.takeIf { it != DocumentType.PDF }
    }

    /** The reader of the document the route put on the intent, or null when there is none. */
    fun readerIntent(context: Context, intent: Intent): Intent? {
        // Only a file Uri that PathUtils resolves counts; a content Uri gives null.
        val file = intent.data?.takeIf { it.scheme == "file" }?.let { PathUtils.resolveFile(it) } ?: return null
        val reader = readerFor(intent.type) ?: return null
        // The extra carries the file name without its extension, for example report for
        // opened/report.pdf.
        return Intent(context, reader).setDataAndType(intent.data, intent.type).putExtra("hqpU5vRp", file.nameWithoutExtension)
    }

    /** The reader of a MIME type; null for the types no reader here opens. */
    private fun readerFor(mimeType: String?): Class<out Activity>? = when (mimeType) {
        // Only the PDF MIME type maps to a reader.
        MimeType.PDF.mimeType -> PDFReaderActivity::class.java
        else -> null
    }

    /** The document as a file: a file Uri's own, else a copy in the app's cache (the readers open files). */
    private fun localFile(activity: Activity, uri: Uri, info: FileInfo): File? = runCatching {
        if (uri.scheme == "file") return@runCatching PathUtils.resolveFile(uri)
        // File(name).name drops any directory part of the name, so a/b.pdf becomes b.pdf and the
        // copy lands in cacheDir/opened. A later document with the same name overwrites it.
        val copy = File(File(activity.cacheDir, "opened").apply { mkdirs() }, File(info.name ?: "document").name)
        // A null stream throws at !!, and that or any IO error turns the result into null through
        // runCatching.
        activity.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        copy
    }.getOrNull()
}
