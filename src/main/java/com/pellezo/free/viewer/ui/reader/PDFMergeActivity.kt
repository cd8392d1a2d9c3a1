/*
 * Lists the library PDFs whose ids arrive in the intent, lets the user shrink that list, and
 * writes the remaining files into one merged PDF. setupViews builds the rows once under
 * DocScanner's lock and hands them to a SearchResultAdapter in merge mode. updateMergeButton keeps
 * the title count and the button's enabled state matched to a row count. merge works in two
 * phases: it gathers passwords on the main coroutine, then opens every source and runs MergePdfJob
 * on the IO dispatcher behind a progress dialog. A toast reports the outcome.
 */
package com.pellezo.free.viewer.ui.reader

import adapters.SearchResultAdapter
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.billing.DocScanner
import app.billing.DocumentType
import app.databinding.DocListItemBinding
import app.pdf.viewer.MergeItemListener
import app.pdf.viewer.MergePdfJob
import app.pdf.viewer.PdfCollectorCoroutine
import base.BaseViewBindingActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.widget.WrapLayoutLinearLayoutManager
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.DocItem
import viewer.dialogs.ProgressDialog

/**
 * Merges the PDFs that PDFChoiceActivity picked ("key_ids", in the library's order) into a new PDF
 * in Documents/<app name>/ that enters the library. A file can be removed from the list
 * (MergeItemListener); merging needs two. Each locked file's password is asked first
 * (PdfCollectorCoroutine), then MergePdfJob writes the merged PDF.
 */
class PDFMergeActivity : BaseViewBindingActivity<DocListItemBinding, ViewModel>() {
    companion object {
        const val REQUEST_NONE = 0
    }

    @JvmField
    var adapter: SearchResultAdapter? = null

    override fun createBinding(): ViewBinding = DocListItemBinding.inflate(layoutInflater)

    override fun setupViews() {
        // A missing extra becomes an empty array, so no row matches and the merge button starts
        // disabled.
        val ids = intent.getLongArrayExtra("key_ids") ?: LongArray(0)
        val rows = DocScanner.runSynchronized {
            // Rows keep getCategoryList's order rather than the order of the ids, and a library
            // row appears at most once even if its id is repeated.
            DocScanner.getCategoryList(DocumentType.PDF).filter { it.id in ids }.map { DocItem(it, it.name) }
        }
        binding.iconImage.setOnClickListener { finish() }
        binding.actionButton.setText(R.string.tools_merge)
        binding.actionButton.setOnClickListener { merge() }
        binding.itemList.layoutManager = WrapLayoutLinearLayoutManager()
        adapter = SearchResultAdapter(this, SearchResultAdapter.MERGE).also {
            it.listener = MergeItemListener(this)
            it.setItems(rows, SearchResultAdapter.MERGE)
            binding.itemList.adapter = it
        }
        // Sets the initial title and button state from the rows found, which can be fewer than the
        // ids sent.
        updateMergeButton(rows.size)
    }

    fun updateMergeButton(count: Int) {
        binding.titleText.text = getString(R.string.kd, count.toString())
        // Merging needs at least two files: a count of 1 disables the button and a count of 2
        // enables it.
        binding.actionButton.isEnabled = count >= 2
    }

    private fun merge() {
        // Copies the adapter's rows so that removals made while the merge runs do not change what
        // is merged; without an adapter nothing happens.
        val rows = adapter?.items?.toList() ?: return
        lifecycleScope.launch {
            val passwords = PdfCollectorCoroutine(rows.map { File(it.itemInfo.path) }, this@PDFMergeActivity).run()
            // Null or empty output from the password step ends the merge before any dialog is
            // shown.
            if (passwords.isNullOrEmpty()) {
                return@launch
            }
            val progress = ProgressDialog()
            progress.showIfNotShowing(supportFragmentManager)
            val merged = try {
                withContext(Dispatchers.IO) {
                    // Each (file, password) pair opens one source, in the same order as the rows.
                    val sources = passwords.map { (file, password) -> PDDocument.load(file, password) }.toMutableList()
                    // The output name is the first row's name plus "_merged", e.g. "report" gives
                    // "report_merged".
                    MergePdfJob(Ref.ObjectRef<Uri?>(), this@PDFMergeActivity, rows[0].name + "_merged", contentResolver, sources).run()
                }
            } catch (e: Exception) {
                // Any exception from loading or merging is recorded and becomes null, which shows
                // the failure toast below.
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
            // The progress dialog closes before either toast is shown.
            progress.dismiss()
            if (merged == null) {
                Toast.makeText(this@PDFMergeActivity, R.string.tools_merge_failed, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@PDFMergeActivity, getString(R.string.tools_merged, merged.name), Toast.LENGTH_SHORT).show()
                // The activity closes only after a successful merge; after a failure the list
                // stays for another try.
                finish()
            }
        }
    }
}
