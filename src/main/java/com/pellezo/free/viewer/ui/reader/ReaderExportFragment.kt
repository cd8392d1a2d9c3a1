/*
 * Shows the page count, reads page ranges from a text field and turns them into zero-based page
 * indexes with parsePages. Valid ranges open a file-name sheet whose listener receives the pages,
 * and exportFile then writes the copy. The fragment reads its source file, password and page count
 * from the host PDFSplitActivity, so it only works inside that activity. Errors go back through
 * PDFSplitActivity.showInputError, which calls showRangeError here.
 */
package com.pellezo.free.viewer.ui.reader

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.billing.DocScanner
import app.billing.DocumentType
import app.pdf.viewer.FileNameDialogListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pellezo.free.viewer.all.R
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import save.FileSaver
import viewer.dialogs.InputDialog

/**
 * The split screen's pages (PDFSplitActivity): the pages to keep as ranges ("1-3, 5"); then the new
 * PDF's name (FileNameDialogListener), and exportFile writes those pages under it to
 * Documents/<app name>/ and enters it in the library.
 */
class ReaderExportFragment : Fragment() {
    companion object {
        /** False when a file of that name is there already; else the export starts. */
        @JvmStatic
        fun exportFile(fragment: ReaderExportFragment, context: Context, name: String, pages: List<Int>): Boolean {
            // The new file is the chosen name plus ".pdf" in FileSaver's folder; a file already
            // there stops the export before any work starts.
            val target = File(FileSaver.folder(context), "$name.pdf")
            if (target.exists()) {
                return false
            }
            val activity = fragment.activity as PDFSplitActivity
            // The source path and password were set by PDFSplitActivity before this fragment was
            // shown; a null inputText becomes an empty password.
            val source = File(activity.sourceUri!!.path!!)
            val password = activity.inputText ?: ""
            // The export runs in the activity's lifecycleScope, so true is returned at once and
            // the outcome arrives later as a toast.
            activity.lifecycleScope.launch {
                val saved = try {
                    withContext(Dispatchers.IO) {
                        PDDocument.load(source, password).use { doc ->
                            for (page in doc.numberOfPages - 1 downTo 0) {
                                // Pages are removed from the last one down, so each removal leaves
                                // the indexes of the pages still to check unchanged; for example,
                                // 4 pages keeping [0, 2] removes 3, then 1.
                                if (page !in pages) doc.removePage(page)
                            }
                            // The saved copy is written without the source's encryption, so it
                            // opens with no password.
                            doc.isAllSecurityToBeRemoved = true
                            target.parentFile?.mkdirs()
                            doc.save(target)
                        }
                        // The new file enters the library only after it has been saved, and this
                        // call's result is the value tested as saved.
                        DocScanner.saveEntity(target, DocumentType.PDF)
                    }
                } catch (e: Exception) {
                    // Any exception in loading, pruning, saving or registering is recorded to
                    // Crashlytics and turns into null, which shows the failure toast.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                }
                if (saved == null) {
                    Toast.makeText(activity, R.string.tools_save_failed, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, activity.getString(R.string.tools_saved, target.name), Toast.LENGTH_SHORT).show()
                    // Closing on success returns to the tools list, whose onResume then lists the
                    // new file.
                    activity.finish()
                }
            }
            return true
        }

        /** The pages (from 0, ascending) that ranges like "1-3, 5" name, or null when one is not a page of 1..count. */
        fun parsePages(text: String, count: Int): List<Int>? {
            // A sorted set drops overlaps and orders the result; for example, "5, 1-3, 2" with
            // count 6 gives [0, 1, 2, 4].
            val pages = sortedSetOf<Int>()
            // Parts are split on commas and trimmed; an empty part, as from "" or a trailing
            // comma, fails toIntOrNull and ends the parse with null.
            for (part in text.split(',').map { it.trim() }) {
                // The return inside map leaves parsePages itself, since map is inline.
                val bounds = part.split('-').map { it.trim().toIntOrNull() ?: return null }
                val first = bounds.first()
                val last = bounds.last()
                // A single number gives first == last. More than one dash, a page outside
                // 1..count, or a reversed range like "3-1" rejects the whole text, and with count
                // 0 every text fails.
                if (bounds.size > 2 || first < 1 || last > count || first > last) return null
                (first..last).mapTo(pages) { it - 1 }
            }
            return pages.toList()
        }
    }

    private lateinit var rangeField: EditText

    /**
     * Zero until the host's PageNavigator exists.
     */
    private val pageCount: Int
        get() = (activity as PDFSplitActivity).pageNavigator?.pageCount ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.split_pages, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.pages_text).text = getString(R.string.tools_pages, pageCount)
        rangeField = view.requireViewById(R.id.range_field)
        view.requireViewById<View>(R.id.split_button).setOnClickListener {
            val pages = parsePages(rangeField.text.toString(), pageCount)
            if (pages == null) {
                PDFSplitActivity.showInputError(activity as PDFSplitActivity)
            } else {
                // The suggested name is the source's name without its extension plus "_split"; for
                // example, report.pdf gives report_split.
                val name = File((activity as PDFSplitActivity).sourceUri!!.path!!).nameWithoutExtension + "_split"
                // The pages are copied into a new ArrayList for the listener.
                InputDialog(getString(R.string.tools_file_name), name, FileNameDialogListener(this, ArrayList(pages)))
                    .showSafely(childFragmentManager)
            }
        }
    }

    /**
     * rangeField is set in onViewCreated, so this only works once the view exists.
     */
    fun showRangeError() {
        rangeField.error = getString(R.string.tools_range_error, pageCount)
    }
}
