/*
 * Runs a live name filter over the recent documents loaded by DocListViewModel and keeps a search
 * history. Every text change calls search, which switches between the history group and the result
 * list and submits the matches. The documents LiveData reruns search when it loads, so text typed
 * earlier is filtered once the data arrives. Only the keyboard's search action calls remember,
 * which updates the in-memory list, MMKV and the history adapter together. History rows write
 * their text into the search box, which runs the filter through the TextWatcher.
 */
package com.pellezo.free.viewer.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.SearchResultAdapter
import app.billing.MmkvHolder
import app.databinding.SearchListBinding
import app.doclist.DocListViewModel
import app.scan.flow.ActionClickListener
import app.ui.helpers.ActivityLauncher
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.db.data.DocEntity
import com.pellezo.free.viewer.ui.widget.WrapLayoutLinearLayoutManager
import viewer.dialogs.ClickDispatcher
import viewer.dialogs.DialogClickListener

/**
 * Finds the library's documents whose name holds the typed text (any case), as it is typed. The
 * searches sent from the keyboard are kept, newest first, as a history (MMKV "key_search_history")
 * shown while the box is empty; its clear button is ActionClickListener 2. Back is ClickDispatcher 3,
 * the box's clear DialogClickListener 2. Opened by home's search button.
 */
class DocSearchActivity : BaseViewBindingActivity<SearchListBinding, DocListViewModel>(), SearchResultAdapter.Listener {
    companion object {
        const val DEFAULT_INDEX = 0
        private const val KEY_HISTORY = "key_search_history"
    }

    /**
     * The in-memory history, newest first; remember keeps it, MMKV and historyAdapter in step.
     */
    @JvmField
    val history = ArrayList<String>()

    @JvmField
    var historyAdapter: SearchHistoryAdapter? = null

    /**
     * Lazy, so it is made on first use in setupViews, with this activity as its listener.
     */
    private val resultAdapter by lazy { SearchResultAdapter(this, 1, this) }

    override fun createBinding(): ViewBinding = SearchListBinding.inflate(layoutInflater)

    override fun initData() {
        // The history is stored as one string joined by newlines; a null result leaves the list
        // empty, and empty pieces are skipped.
        MmkvHolder.getString(KEY_HISTORY)?.split('\n')?.filterTo(history) { it.isNotEmpty() }
        // Loads the recent documents; the result reaches search through observeViewModel.
        viewModel.loadDocs(DocListViewModel.RECENT)
    }

    override fun setupViews() {
        // The adapter gets a copy of history as it stands now; later changes reach it only through
        // remember.
        historyAdapter = SearchHistoryAdapter(this).also { it.items.addAll(history) }
        binding.recentList.layoutManager = WrapLayoutLinearLayoutManager()
        binding.recentList.adapter = historyAdapter
        binding.resultList.layoutManager = WrapLayoutLinearLayoutManager()
        binding.resultList.adapter = resultAdapter
        binding.backIcon.setOnClickListener(ClickDispatcher(this, 3))
        binding.clearIcon.setOnClickListener(DialogClickListener(binding, 2))
        binding.root.findViewById<View>(R.id.clear_history)?.setOnClickListener(ActionClickListener(this, 2))
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                search(s.toString())
            }
        })
        // Only the search action is claimed and remembered, after trimming; other editor actions
        // keep their default handling.
        binding.searchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) remember(view.text.toString().trim())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        // Starts with an empty query so the history shows first.
        search("")
    }

    override fun observeViewModel() {
        // The observed list itself is not used; search rereads viewModel.docs.value with the
        // current text.
        viewModel.docs.observe(this) { search(binding.searchInput.text.toString()) }
    }

    /** Lists the documents whose name holds text; with no text, the history shows instead. */
    private fun search(text: String) {
        val query = text.trim()
        // Emptiness is tested after trimming, so spaces alone also show the history; "  " shows
        // the history, while " inv " searches for "inv".
        binding.group.visibility = if (query.isEmpty()) View.VISIBLE else View.GONE
        binding.listContainer.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
        // The match ignores case, and documents not yet loaded count as none.
        val found = if (query.isEmpty()) emptyList() else viewModel.docs.value.orEmpty().filter { it.name.contains(query, true) }
        resultAdapter.submit(found, SearchResultAdapter.SORT_RECENT)
    }

    private fun remember(query: String) {
        if (query.isEmpty()) return
        // Removing first avoids duplicates: with history [b, a], remembering a gives [a, b].
        history.remove(query)
        history.add(0, query)
        MmkvHolder.putString(KEY_HISTORY, history.joinToString("\n"))
        // The adapter's items are rebuilt from history and redrawn in full.
        historyAdapter?.run {
            items.clear()
            items.addAll(history)
            refresh()
        }
    }

    override fun onDocClick(entity: DocEntity, position: Int) {
        ActivityLauncher.open(this, entity)
    }

    override fun onDocMenu(entity: DocEntity) {
        ActivityLauncher.showMenu(this, supportFragmentManager, entity, 0)
    }

    override fun onFavoriteToggle(entity: DocEntity, isChecked: Boolean) {
        viewModel.toggleFavorite(entity, isChecked)
    }

    /**
     * Selection changes are ignored on this screen.
     */
    override fun onSelectionChanged(count: Int) {}

    /** The history's rows; a tap searches for that text again. */
    class SearchHistoryAdapter(private val activity: DocSearchActivity) : RecyclerView.Adapter<SearchHistoryAdapter.Holder>() {
        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        @JvmField
        val items: MutableList<String> = ArrayList()

        /**
         * Redraws every row; used after the items list has been replaced.
         */
        fun refresh() = notifyDataSetChanged()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val text = items[position]
            holder.text.text = text
            // Setting the text fires the TextWatcher, so the filter runs; the text is added to the
            // history only when the search action is sent.
            holder.text.setOnClickListener { activity.binding.searchInput.setText(text) }
        }
    }
}
