/*
 * Shows the user's documents of one type in a list, loading them through a DocListViewModel and
 * rendering the results with a SearchResultAdapter. Fragment arguments choose the document type
 * and sort order before the view is built; initData sets up the RecyclerView and its adapter, and
 * initListeners asks the view model for a load. The view model's docs and filtered streams refill
 * the adapter and switch the empty view, and while DocScanner is scanning no load is requested
 * until its status turns false. Tapping a PDF first checks for a password off the main thread
 * before DocInfoDialog opens, and the nested classes carry rename, delete and upload actions for
 * one document back to this fragment.
 */
package com.pellezo.free.viewer.ui.home

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.SimpleItemAnimator

import adapter.SearchResultAdapter
import adapter.SearchResultFilter
import ui.base.BaseFragment
import ui.base.DialogDismissListener
import app.scan.flow.ResultCallbackAdapter
import cloud.CloudDeleteHelper
import common.AnalyticsTracker
import app.billing.DocScanner
import app.billing.DocumentType
import common.FileSizeFormatter
import app.billing.NotificationUtils
import app.databinding.ScrollBinding
import dialogs.DocInfoDialog
import dialogs.RenameDialog
import doclist.DocActionCallback
import doclist.DocListViewModel
import app.scan.flow.ValueHolder
import app.ui.helpers.ActivityLauncher
import listutil.DigitalUtils
import util.ActivityUtils

import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.PDFDocument
import com.blankj.utilcode.util.ToastUtils
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.db.data.DocEntity
import com.pellezo.free.viewer.ui.widget.WrapLayoutLinearLayoutManager

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's listener, so clicks, long-press actions and check changes on rows arrive
 * here.
 */
class HomeFragment : BaseFragment(), SearchResultAdapter.Listener {

    companion object {
        /**
         * Index passed to ActivityLauncher.showActions when the action sheet for a document is
         * opened.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onAttach only when the host activity implements HomeListener; otherwise it stays null
     * and no refreshList call is made.
     */
    var callback: HomeListener? = null
    var adapter: SearchResultAdapter? = null
    private var docType = DocumentType.PDF
    /**
     * Last requested sort order, reused when a load is retried after scanning and when new results
     * are pushed into the adapter.
     */
    private var sortOrder = 1
    /**
     * Set on every pause and cleared on the next resume.
     */
    private var pendingRefresh = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without arguments the defaults stay: PDF and sort order 1.
        arguments?.let {
            // A missing or unknown type name falls back to PDF, because valueOf throws for names
            // outside the enum and runCatching turns that into null.
            docType = it.getString("Y7zgFcZY")
                ?.let { typeName -> runCatching { DocumentType.valueOf(typeName) }.getOrNull() }
                ?: DocumentType.PDF

            // Any failure or a result of 0 gives 1, so a missing argument, an unparsable value or
            // a parsed 0 all end up as sort order 1.
            sortOrder = it.getString("vvVxJVg7")
                ?.let { order ->
                    runCatching { android.support.v4.media.b_2.C(order) }.getOrDefault(0)
                        .takeIf { res -> res != 0 } ?: 1
                } ?: 1
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeListener) callback = context
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): ScrollBinding {
        return ScrollBinding.bind(inflater.inflate(R.layout.gs, parent, false))
    }

    override fun initListeners() {
        loadDocuments(sortOrder)
        updateEmptyView(false)
    }

    override fun initData() {
        // Change animations are turned off so that notifyItemChanged, as used after a rename,
        // redraws the row in place instead of cross-fading it.
        binding?.listView?.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = WrapLayoutLinearLayoutManager()
            setHasFixedSize(true)
            setItemViewCacheSize(7)
        }

        activity?.let { act ->
            binding?.listView?.let { recycler ->
                adapter = SearchResultAdapter(act, 1, this)
                recycler.adapter = adapter
            }
        }
    }

    /**
     * The order is saved before the scanning check, so a load skipped during a scan is later
     * repeated with the newest order by the scanningStatus observer.
     */
    fun loadDocuments(position: Int) {
        if (activity == null) return
        sortOrder = position
        if (DocScanner.scanning) return
        (viewModel as DocListViewModel).loadDocuments(docType, position)
    }

    override fun observeToast() {
        super.observeToast()
        (viewModel as DocListViewModel).apply {
            // Each new list replaces the adapter's contents using the current sortOrder, then the
            // empty view and the host's list are refreshed.
            docs.observe(this@HomeFragment) { result ->
                adapter?.updateList(result, sortOrder)
                updateEmptyView((adapter?.itemCount ?: 0) == 0)
                callback?.refreshList()
            }
            // Filtered results replace the whole item list, hence notifyDataSetChanged rather than
            // a per-row notify.
            filtered.observe(this@HomeFragment) { result ->
                adapter?.apply {
                    DigitalUtils.submitItems(items, SearchResultFilter(result))
                    notifyDataSetChanged()
                }
                updateEmptyView((adapter?.itemCount ?: 0) == 0)
            }
        }

        // The status observer is added only if a scan is running when observers are set up, and it
        // reloads once the status reports false.
        if (DocScanner.scanning) {
            DocScanner.scanningStatus.observe(this@HomeFragment) { scanning ->
                if (!scanning) loadDocuments(sortOrder)
            }
        }
    }

    /**
     * Fast repeated taps are dropped; PDFs go through OpenDocumentAction on the IO dispatcher to
     * check for a password, while other types open straight away with needsPassword false.
     */
    override fun onItemClick(item: DocEntity, adapterPosition: Int) {
        if (ActivityUtils.isFastClick()) return
        context?.let {
            if (item.docType == DocumentType.PDF) {
                lifecycleScope.launch(Dispatchers.IO) {
                    OpenDocumentAction(this@HomeFragment, item, adapterPosition).run()
                }
            } else {
                openDocument(item, adapterPosition, false)
            }
        }
    }

    override fun showActions(item: DocEntity) {
        if (ActivityUtils.isFastClick()) return
        (viewModel as DocListViewModel).onShowActions(item)
        activity?.let { act ->
            ActivityLauncher.showActions(act, childFragmentManager, item, DEFAULT_INDEX)
        }
    }

    override fun onSelectionChanged(count: Int) {}

    override fun onItemChecked(item: DocEntity, isChecked: Boolean) {
        (viewModel as DocListViewModel).onItemChecked(item, isChecked)
    }

    /**
     * DocActionCallback receives the same position and password flag, so follow-up actions from
     * the dialog refer to the tapped row.
     */
    fun openDocument(item: DocEntity, adapterPosition: Int, needsPassword: Boolean) {
        DocInfoDialog(
            item.docType, item.name, item.date, needsPassword,
            listener = DocActionCallback(adapterPosition, item, this@HomeFragment, needsPassword),
        ).show(childFragmentManager)
    }

    /**
     * While notifications are disabled or a scan is running, only the empty view is hidden and
     * list visibility is left as it was; otherwise exactly one of list and empty view is shown.
     */
    fun updateEmptyView(isEmpty: Boolean) {
        val context = context ?: return
        binding?.apply {
            if (!NotificationUtils.isEnabled(context) || DocScanner.scanning) {
                emptyView.visibility = View.GONE
                return
            }
            listView.visibility = if (isEmpty) View.GONE else View.VISIBLE
            emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            if (isEmpty) {
                imageView.setImageResource(R.drawable.mb)
                emptyText.setText(R.string.i0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
            binding
        }
    }

    override fun onPause() {
        super.onPause()
        pendingRefresh = true
    }

    // Checks whether the document needs a password, then opens it once the fragment is started
    internal class OpenDocumentAction(
        private val fragment: HomeFragment,
        private val entity: DocEntity,
        private val position: Int
    ) {
        /**
         * Opening the file with MuPDF only serves to ask whether it needs a password; any thrown
         * error is printed and treated as no password.
         */
        suspend fun run() {
            val file = File(entity.path)
            var needsPassword: Boolean
            try {
                val doc = Document.openDocument(file.path)
                if (doc != null) {
                    (doc as? PDFDocument)?.enableJournal()
                    val count = doc.countPages()
                    SparseArray<String>(count)
                }
                needsPassword = doc.needsPassword()
            } catch (th: Throwable) {
                Result.failure<Unit>(th).exceptionOrNull()?.printStackTrace()
                needsPassword = false
            }
            // withStarted suspends until the fragment is at least STARTED and then runs the block
            // on the main thread, so the dialog is never shown through childFragmentManager while
            // the fragment is stopped.
            fragment.lifecycle.withStarted {
                fragment.openDocument(entity, position, needsPassword)
            }
        }
    }

    interface HomeListener {
        fun refreshList()
    }

    internal class RenameDialogListener(
        private val fragment: HomeFragment,
        private val entity: DocEntity,
        private val position: Int
    ) : RenameDialog.Listener {
        override fun onPositive(dialog: DialogFragment, id: Int) {}

        override fun onNegative(dialog: DialogFragment) {}

        /**
         * Only the button with id R.id.ez triggers a rename; the name is trimmed and a blank
         * result skips renaming, with the dialog still dismissed.
         */
        override fun onConfirm(dialog: RenameDialog, id: Int, name: String?) {
            var dismissDialog = true
            if (id == R.id.ez) {
                val str = name!!.trim().toString()
                if (str.isNotEmpty()) {
                    val viewModel = fragment.viewModel as DocListViewModel
                    // On success the row at position gets the new title and is redrawn, and a
                    // ValueHolder(10) is passed to the callback registered in
                    // ResultCallbackAdapter.Holder, if any, keyed by the ValueHolder class name.
                    viewModel.rename(entity, str) { success ->
                        if (success) {
                            fragment.adapter?.apply {
                                items[position].title = str
                                notifyItemChanged(position)
                            }
                            val changed = ValueHolder(10)
                            val f1 = ResultCallbackAdapter.Holder.get()
                            val f = f1 as ResultCallbackAdapter.Callback?
                            f?.onChanged(changed, ValueHolder::class.java.name)
                        } else {
                            val error = fragment.getString(R.string.gj)
                            dialog.showError(error)
                            dismissDialog = false
                        }
                    }
                }
            }
            if (dismissDialog) dialog.dismiss()
        }
    }

    internal class DeleteDialogListener(
        private val entity: DocEntity,
        private val fragment: HomeFragment
    ) : DialogDismissListener {
        /**
         * Only the R.id.fc button deletes the document, but the dialog is dismissed for any
         * positive click.
         */
        override fun onPositive(dialog: DialogFragment, id: Int) {
            if (id == R.id.fc) {
                (fragment.viewModel as DocListViewModel).delete(listOf(entity))
            }
            dialog.dismiss()
        }

        override fun onNegative(dialog: DialogFragment) {}
    }

    internal class UploadFileAction(
        private val entity: DocEntity,
        private val fragment: HomeFragment,
        private val activity: FragmentActivity
    ) {
        /**
         * The file's size range is tracked on every call, before the size limit is checked.
         */
        operator fun invoke() {
            AnalyticsTracker.track(
                "upload_file_btn_click",
                FileSizeFormatter.toSizeRange(File(entity.path).length())
            )

            // The limit is 20 * 1024 * 1024 = 20,971,520 bytes; a 25 MB file is refused with a
            // toast whose "$1" placeholder becomes "20MB", while smaller files are tracked with
            // source "more" and uploaded.
            if (File(entity.path).length() > 20 * 1024 * 1024) {
                ToastUtils.c(
                    fragment.getText(R.string.g4).toString().replace("$1", "20MB")
                )
            } else {
                AnalyticsTracker.track(
                    "upload_file_btn_from",
                    "more"
                )
                CloudDeleteHelper.upload(activity, entity.path, UploadResultCallback(entity, fragment))
            }
        }
    }
}
