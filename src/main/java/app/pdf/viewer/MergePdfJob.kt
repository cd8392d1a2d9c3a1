/*
 * Merges a list of PDF documents that are already open into one new PDF file and registers the
 * result as a document entity. run picks a FileSaver by SDK level and asks it to create the output
 * file named after fileBaseName. It stores the returned Uri in outputUriRef, so the caller can
 * read it even if merging later throws. Each source is appended into a fresh destination
 * PDDocument, which is then saved to a stream opened on that Uri. The job closes every passed
 * document, and on failure it closes them before rethrowing.
 */
package app.pdf.viewer

import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import app.billing.DocScanner
import app.billing.DocumentType
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility
import com.pellezo.free.viewer.db.data.DocEntity
import com.pellezo.free.viewer.ui.reader.PDFMergeActivity
import files.MediaFileUtils
import com.tom_roush.pdfbox.io.IOUtils
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import save.FileSaver
import save.LegacyFileSaver
import save.NoopFileSaver
import save.ScopedStorage29Saver
import save.ScopedStorage33Saver

class MergePdfJob(
    private val outputUriRef: Ref.ObjectRef<Uri?>,
    private val activity: PDFMergeActivity,
    private val fileBaseName: String,
    private val contentResolver: ContentResolver,
    private val files: MutableList<PDDocument>
) {
    suspend fun run(): DocEntity? {
        var result: DocEntity? = null
        val sdkInt = Build.VERSION.SDK_INT
        // SDK 33 and up, 29 through 32, and anything below 29 each get their own saver, so SDK 30,
        // for example, gets ScopedStorage29Saver.
        val scopedStorage33Saver: FileSaver = when {
            sdkInt >= 33 -> ScopedStorage33Saver()
            sdkInt in 29..32 -> ScopedStorage29Saver()
            else -> LegacyFileSaver()
        }

        // If the chosen saver reports it is unavailable, NoopFileSaver is used instead, and
        // whatever its createFile returns decides whether the merge runs.
        val fileSaver = if (scopedStorage33Saver.isAvailable()) {
            scopedStorage33Saver
        } else {
            NoopFileSaver()
        }

        val pdfName = fileBaseName + ".pdf"
        // The Uri is written to the shared reference before any merging, so the caller sees it
        // even when a later step throws.
        outputUriRef.element = fileSaver.createFile(activity, pdfName)
        val outputUri = outputUriRef.element
        // A null Uri skips the merge entirely, and run returns null.
        if (outputUri != null) {
            val merger = PDFMergerUtility()
            merger.destinationStream = contentResolver.openOutputStream(outputUri)

            val maxBytes = -1L
            if (files.size > 0) {
                var currentPdf: PDDocument? = null
                try {
                    // This counts the sources plus the destination, so three files give 4. Because
                    // maxBytes is -1, the division below is not taken and -1 is passed on
                    // unchanged.
                    val totalPages = files.size + 1

                    // Memory budget split across the sources and the destination
                    val writerOptions = MemoryUsageSetting.setupTempFileOnly(
                        if (maxBytes > 0L) maxBytes / totalPages else maxBytes
                    )

                    writerOptions.setTempDir(null)
                    currentPdf = PDDocument(writerOptions)
                    // Sources are appended in list order, so the page order follows the files
                    // list. Each source is closed right after its pages are copied.
                    for (pdfDoc in files) {
                        merger.appendDocument(currentPdf, pdfDoc)
                        IOUtils.closeQuietly(pdfDoc)
                    }

                    val output = merger.destinationStream
                    if (output == null) {
                        throw IOException("cannot write $outputUri")
                    } else {
                        currentPdf.save(output)
                    }
                }
                catch (th: Throwable) {
                    // On any failure, the partly built destination and all sources are closed, and
                    // then the original throwable is rethrown to the caller.
                    if (currentPdf != null) {
                        IOUtils.closeQuietly(currentPdf)
                    }
                    for (pdf in files) {
                        IOUtils.closeQuietly(pdf)
                    }
                    throw th
                }
                // This line is reached only after a successful save, where currentPdf was
                // assigned, so the non-null assertion holds.
                IOUtils.closeQuietly(currentPdf!!)
                for (pdf in files) {
                    IOUtils.closeQuietly(pdf)
                }
            }

            files.clear()
            // An entity is created only when the content Uri resolves to a filesystem path.
            // Otherwise run returns null even after the file was saved.
            val filePathFromUri = MediaFileUtils.getFilePathFromUri(activity, outputUri)
            result = if (filePathFromUri == null) {
                null
            } else {
                DocScanner.saveEntity(File(filePathFromUri), DocumentType.PDF)
            }
        }

        return result
    }
}
