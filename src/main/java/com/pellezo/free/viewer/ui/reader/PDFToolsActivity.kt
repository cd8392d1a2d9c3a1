/*
 * Lists the library's PDFs and offers two tools on them. A tap on a row sends that file to
 * PDFSplitActivity as a file Uri, and the action button opens the PDF chooser, whose result starts
 * the merge. The list is rebuilt in every onResume from DocScanner, so files written by a split or
 * merge show up on return. DocListItemBinding supplies the header: titleText, iconImage as back,
 * and actionButton as merge.
 */
package com.pellezo.free.viewer.ui.reader

import adapters.SearchResultAdapter
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.billing.DocScanner
import app.billing.DocumentType
import app.databinding.DocListItemBinding
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.db.data.DocEntity
import com.pellezo.free.viewer.ui.widget.WrapLayoutLinearLayoutManager
import java.io.File
import model.DocItem

/**
 * The PDF tools, from home's tools row: a tap on one of the library's PDFs splits it
 * (PDFSplitActivity); the button picks at least two PDFs (PDFChoiceActivity) and merges them
 * (PDFMergeActivity).
 */
class PDFToolsActivity : BaseViewBindingActivity<DocListItemBinding, ViewModel>() {
    companion object {
        /** Read by the merged callbacks (ResultCallbackAdapter, ObserverForwarder). */
        @JvmField
        val `$stable` = 0
        const val DEFAULT_TOOL = 0
    }

    /**
     * Registered as a property so it exists before the activity starts, as the result API
     * requires; a cancelled pick, or one without a "key_ids" long array, starts nothing.
     */
    private val pick = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val ids = result.data?.getLongArrayExtra("key_ids")
        if (result.resultCode == RESULT_OK && ids != null) {
            startActivity(Intent(this, PDFMergeActivity::class.java).putExtra("key_ids", ids))
        }
    }

    /**
     * Set in setupViews; onResume reads it, so setupViews must have run first or the lateinit
     * access throws.
     */
    private lateinit var adapter: SearchResultAdapter

    override fun createBinding(): ViewBinding = DocListItemBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.titleText.setText(R.string.tools_hint)
        binding.iconImage.setOnClickListener { finish() }
        binding.actionButton.setText(R.string.tools_merge)
        binding.actionButton.setOnClickListener { pick.launch(Intent(this, PDFChoiceActivity::class.java)) }
        // The same SPLIT mode is passed here and again to setItems in onResume.
        adapter = SearchResultAdapter(this, SearchResultAdapter.SPLIT)
        adapter.listener = object : SearchResultAdapter.ItemListener {
            override fun onItemClick(entity: DocEntity) {
                startActivity(Intent(this@PDFToolsActivity, PDFSplitActivity::class.java).setData(Uri.fromFile(File(entity.path))))
            }
        }
        binding.itemList.layoutManager = WrapLayoutLinearLayoutManager()
        binding.itemList.adapter = adapter
    }

    /** The library's PDFs, again after a merge or a split added one. */
    override fun onResume() {
        super.onResume()
        // The PDF list is read inside DocScanner.runSynchronized, and each entity is wrapped with
        // its own name as the row's label.
        adapter.setItems(DocScanner.runSynchronized { DocScanner.getCategoryList(DocumentType.PDF).map { DocItem(it, it.name) } },
            SearchResultAdapter.SPLIT)
    }
}
