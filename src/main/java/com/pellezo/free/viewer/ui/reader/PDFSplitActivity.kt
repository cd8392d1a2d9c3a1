/*
 * Opens the PDF named by the intent's file Uri and builds its PageNavigator off the main thread.
 * It then shows either the password sheet or the page picker straight away. The shared fields
 * sourceUri, pageNavigator, inputText and pendingDialog are read later by ReaderExportFragment and
 * the dialog listeners, so they are set before the picker shows. startSplit swaps the activity's
 * content for ReaderExportFragment, and showInputError sends an error to whichever of the two
 * screens is up.
 */
package com.pellezo.free.viewer.ui.reader

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.pdf.viewer.SplitDialogListener
import com.pellezo.free.viewer.all.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdfview.PageNavigator
import viewer.dialogs.InputDialog

/**
 * Splits the PDF given as the intent's data (a file Uri): a locked one asks for its password first
 * (SplitDialogListener), then ReaderExportFragment takes the pages to keep and the new PDF's name.
 */
class PDFSplitActivity : AppCompatActivity() {
    companion object {
        /** Shows the pages to keep (the password, if any, is right). */
        @JvmStatic
        fun startSplit(activity: PDFSplitActivity, uri: Uri, navigator: PageNavigator) {
            // The password sheet, if one is up, is closed before the picker replaces the content;
            // clearing the field means a later showInputError can no longer reach the closed
            // sheet.
            activity.pendingDialog?.dismiss()
            activity.pendingDialog = null
            // commitAllowingStateLoss lets the swap go through even when it runs after the
            // activity saved its state, as it can when called from onCreate's coroutine.
            activity.supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ReaderExportFragment()).commitAllowingStateLoss()
        }

        /** A wrong password on the password sheet, or pages that the document does not have. */
        @JvmStatic
        fun showInputError(activity: PDFSplitActivity) {
            // The fragment in the content area tells which phase is on: present means the page
            // range was rejected, absent means the password was.
            val pages = activity.supportFragmentManager.findFragmentById(android.R.id.content) as? ReaderExportFragment
            if (pages != null) {
                pages.showRangeError()
            } else {
                activity.pendingDialog?.showError(activity.getString(R.string.ig))
            }
        }
    }

    @JvmField
    var sourceUri: Uri? = null

    @JvmField
    var pageNavigator: PageNavigator? = null

    /** The password sheet while it shows. */
    @JvmField
    var pendingDialog: InputDialog? = null

    /** The document's password ("" for none). */
    @JvmField
    var inputText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        val path = uri?.path
        // Without a file path there is nothing to open, so the activity closes at once.
        if (path == null) {
            finish()
            return
        }
        sourceUri = uri
        lifecycleScope.launch {
            // PageNavigator reads the file, so it is built on the IO dispatcher; the rest resumes
            // on the main thread inside lifecycleScope, which cancels it if the activity is
            // destroyed.
            val navigator = withContext(Dispatchers.IO) { PageNavigator(path) }
            pageNavigator = navigator
            if (navigator.needsPassword()) {
                val dialog = InputDialog(getString(R.string.reader_password, File(path).name), null, SplitDialogListener(this@PDFSplitActivity))
                pendingDialog = dialog
                dialog.showSafely(supportFragmentManager)
            } else {
                // An empty password marks an unlocked document; exportFile later passes inputText
                // to PDDocument.load.
                inputText = ""
                startSplit(this@PDFSplitActivity, uri, navigator)
            }
        }
    }
}
