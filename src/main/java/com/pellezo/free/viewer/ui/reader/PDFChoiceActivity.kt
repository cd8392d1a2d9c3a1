/*
 * Lets the user pick PDF documents from the scanner's PDF category and hands the chosen ids back
 * to the caller. The caller passes preselected ids as a long array under "key_ids". setupViews
 * prepares the list and adapter, then calls loadSelectedDocuments, which needs that adapter to
 * exist. It builds one row per PDF and checks the rows whose ids were passed in. The action button
 * returns RESULT_OK with the selected ids under the same key; any other exit leaves the default
 * RESULT_CANCELED.
 */
package com.pellezo.free.viewer.ui.reader

import adapters.SearchResultAdapter
import app.pdf.viewer.ChoiceItemListener
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.widget.WrapLayoutLinearLayoutManager
import app.databinding.DocListItemBinding
import app.billing.DocScanner
import app.billing.DocumentType
import model.DocItem

class PDFChoiceActivity : BaseViewBindingActivity<DocListItemBinding, androidx.lifecycle.ViewModel>(), View.OnClickListener {

    var adapter: SearchResultAdapter? = null

    override fun createBinding(): ViewBinding {
        return DocListItemBinding.inflate(layoutInflater)
    }

    fun loadSelectedDocuments() {
        val preselectedIds = intent?.getLongArrayExtra("key_ids")
        val combinedList = mutableListOf<DocItem>()

        DocScanner.runSynchronized {
            DocScanner.getCategoryList(DocumentType.PDF).forEach { docEntity ->
                val rowData = DocItem(docEntity, docEntity.name)
                rowData.checked = preselectedIds?.contains(docEntity.id) ?: false
                combinedList.add(rowData)
            }
        }

        // Counts every passed-in id, whether or not a row matched it. For example, three ids where
        // only two documents are listed still give a count of 3.
        val newSelectSize = preselectedIds?.size ?: 0
        adapter?.setItems(combinedList, 7)
        adapter?.selectedCount = newSelectSize
        updateSelectionCount(newSelectSize)
    }

    override fun setupViews() {
        // Set first so that leaving by back or by the icon reports cancellation.
        setResult(Activity.RESULT_CANCELED)
        val binding = binding as DocListItemBinding
        binding.iconImage.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)

        with(binding.itemList) {
            setItemViewCacheSize(7)
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = WrapLayoutLinearLayoutManager()

            val choiceAdapter = SearchResultAdapter(this@PDFChoiceActivity, 7, ChoiceItemListener(this@PDFChoiceActivity)).apply {
                setSelectable(true)
            }
            // The same adapter is kept in the activity field for later reads. Inside this block,
            // the bare adapter on the next line is the RecyclerView's own property.
            this@PDFChoiceActivity.adapter = choiceAdapter
            adapter = choiceAdapter
        }
        loadSelectedDocuments()
    }

    override fun onClick(v: View?) {
        val binding = binding as DocListItemBinding
        when (v) {
            // Does nothing here but still falls through to finish(), which closes with the
            // canceled result set in setupViews.
            binding.iconImage -> {}
            binding.actionButton -> {
                val currentAdapter = adapter
                if (currentAdapter == null) {
                    setResult(Activity.RESULT_CANCELED)
                } else {
                    val resultIntent = Intent()
                    val selectedItems = currentAdapter.selectedItems()
                    // The ids of the selected rows go back under the same key they arrived with.
                    val idArray = selectedItems.map { it.itemInfo.id }.toLongArray()
                    setResult(Activity.RESULT_OK, resultIntent.putExtra("key_ids", idArray))
                }
            }
            else -> return
        }
        // Only the two known views reach this point; any other view returns earlier without
        // closing.
        finish()
    }

    fun updateSelectionCount(size: Int) {
        val binding = binding as DocListItemBinding
        binding.titleText.text = getString(R.string.kd, size.toString())
        // The button needs at least two selections: a count of 1 leaves it disabled, and 2 enables
        // it.
        binding.actionButton.isEnabled = size >= 2
    }
}
