package com.pellezo.free.viewer.ui.reader

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import adapter.PageAdapter
import app.billing.MmkvHolder
import app.databinding.ReaderBinding
import app.pdf.viewer.BackClickHandler
import app.pdf.viewer.DialogResultListener
import app.pdf.viewer.DocInfoClickHandler
import app.pdf.viewer.DocumentSource
import app.pdf.viewer.PageStateCallback
import app.pdf.viewer.PdfReaderBaseFragment
import app.pdf.viewer.ReadModeHandler
import app.pdf.viewer.ReaderPresenter
import app.pdf.viewer.ReaderVipClickHandler
import app.pdf.viewer.SaveDialogListener
import app.pdf.viewer.ScrollHandler
import app.pdf.viewer.SendEmailClickHandler
import app.pdf.viewer.ShowToastCallback
import app.pdf.viewer.ToggleClickHandler
import app.pdf.viewer.ToggleIconCallback
import app.pdf.viewer.VipClickHandler
import app.pdf.viewer2.ReaderViewModel
import app.pdf.viewer2.SavePrintFileCoroutine
import app.reader.annot.AnnotPageView
import app.reader.annot.SignItem
import com.artifex.mupdf.fitz.PDFDocument
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.db.data.DocEntity
import com.pellezo.free.viewer.ui.widget.MaxHeightFrameLayout
import extensions.click
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.CloseReaderListener
import pdfview.PageNavigator
import pdfview.PageView
import source.FileDataSource
import viewer.dialogs.InputDialog
import viewer.dialogs.MessageDialog

/**
 * The PDF reader. OpenPdfAction starts it with the file as data (file://) and extras: "hqpU5vRp"
 * title, "NPbHZk4M" library row, "xsHgyH31" opened after a scan (the email tip), "Mbyvvt76" the
 * app's demo file, "3VznOlNg" an edit tool to open. The document opens off the main thread; a
 * locked one asks for its password first (DialogResultListener), then reopenDocument shows it in
 * the reader view (ReaderPresenter: page indicator, thumbnails, scroll bar).
 */
class PDFReaderActivity : PdfReaderBaseFragment<ReaderViewModel, Any>(), PageAdapter.OnPageClickListener {

    @JvmField
    var fileUri: Uri? = null

    var isDemo = false

    var demoFile = ""

    /** The page shown (from 0). */
    @JvmField
    var currentPage = 0

    @JvmField
    var docEntity: DocEntity? = null

    @JvmField
    var inputDialog: InputDialog? = null

    /** The text of the last search. */
    @JvmField
    var query: String? = null

    /** The file the email button sends. */
    @JvmField
    var email: String? = null

    @JvmField
    var pageNavigator: PageNavigator? = null

    val navigator: PageNavigator?
        get() = pageNavigator

    var pageAdapter: PageAdapter? = null

    lateinit var readerView: ReaderPresenter

    override val pdfView: AnnotPageView
        get() = readerView

    /** The pages' layout (read mode: page by page) and their thumbnails. */
    inner class PageController {
        var toggled: Boolean
            get() = readerView.toggled
            set(value) {
                readerView.toggled = value
            }

        /** Draws the page's (from 0) thumbnail again. */
        fun refreshPage(page: Int) {
            pageAdapter?.refreshPage(page)
        }
    }

    val pageController: PageController?
        get() = if (::readerView.isInitialized) PageController() else null

    /** Message 1 (a page, from 0, was shown): its thumbnail is marked and scrolled to. */
    val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 1) {
            pageAdapter?.select(msg.obj as Int)
            binding.pageList.scrollToPosition(msg.obj as Int)
        }
        true
    }

    /** What a tap on the pages does (AnnotPageView.onContentTap): hides the bars, or shows them when hidden; scrolling to rest hides them. */
    private val bars = object : SignItem {
        override fun isActive() = !viewModel.barsHidden && this@PDFReaderActivity.isActive()

        override fun activate() = this@PDFReaderActivity.activate()

        override fun dismiss() = this@PDFReaderActivity.dismiss()

        override fun refresh() = if (viewModel.barsHidden) activate() else animateHeaderOut()
    }

    override fun createBinding(): ViewBinding = ReaderBinding.inflate(layoutInflater)

    fun binding(): ReaderBinding = binding

    override fun getBannerContainer(): MaxHeightFrameLayout = binding.bannerContainer

    override fun getBannerPlaceholder(): View = binding.bannerPlaceholder

    override fun initData() {
        fileUri = intent.data
        isDemo = intent.getBooleanExtra("Mbyvvt76", false)
        demoFile = if (isDemo) "open_demo_file" else ""
    }

    override fun setupViews() {
        readerView = ReaderPresenter(this)
        val file = fileUri?.path?.let { File(it) }
        binding.titleText.text = intent.getStringExtra("hqpU5vRp") ?: file?.nameWithoutExtension
        binding.backButton.click { BackClickHandler(this).invoke(it) }
        binding.moreButton.click { DocInfoClickHandler(this).invoke(it) }
        binding.toggleButton.click { ToggleClickHandler(this).invoke(it) }
        binding.tipAnchor.click { SendEmailClickHandler(this).invoke(it) }
        binding.vipButton.click { VipClickHandler(this).invoke(it) }
        binding.uploadButton.click { ReaderVipClickHandler(this).invoke(binding.uploadButton) }
        binding.searchButton.click { showQuery(query) }
        binding.inputPanel.findViewById<View>(R.id.search_close)!!.click { closeQuery() }
        binding.printButton.click { print() }
        openDocument(file)
    }

    override fun observeViewModel() {
        viewModel.readModeState.observe(this) {
            ToggleIconCallback(this).invoke(it)
            ReadModeHandler(this).invoke(it)
        }
        viewModel.currentPage.observe(this) { ScrollHandler(this).invoke(it) }
        viewModel.toast.observe(this) { ShowToastCallback(this).invoke(it) }
        viewModel.pagesChanged.observe(this) { PageStateCallback(this).invoke(it) }
        viewModel.searchResult.observe(this) { hit ->
            hit ?: return@observe
            readerView.displayedViewIndex = hit.first
            (readerView.childViews.get(hit.first) as? PageView)?.searchBoxes = hit.second.toTypedArray()
        }
    }

    private fun openDocument(file: File?) {
        lifecycleScope.launch {
            val navigator = file?.let { withContext(Dispatchers.IO) { runCatching { PageNavigator(it.path) }.getOrNull() } }
            if (navigator?.document == null) {
                MessageDialog(getString(R.string.gl), getString(R.string.ge), CloseReaderListener(this@PDFReaderActivity, null))
                    .showIfNotShowing(supportFragmentManager)
                return@launch
            }
            (navigator.document as? PDFDocument)?.enableJournal()
            pageNavigator = navigator
            viewModel.pageNavigator = navigator
            viewModel.documentSource = DocumentSource(file.path, null, navigator)
            email = file.path
            if (navigator.needsPassword()) {
                inputDialog = InputDialog(getString(R.string.reader_password, binding.titleText.text), null, DialogResultListener(this@PDFReaderActivity))
                    .also { it.showSafely(supportFragmentManager) }
            } else {
                reopenDocument(this@PDFReaderActivity)
            }
        }
    }

    /** Puts the open document into the reader view. */
    private fun showDocument() {
        val navigator = pageNavigator ?: return
        viewModel.documentSource?.password = viewModel.enteredText
        if (readerView.parent == null) {
            binding.pdfContainer.addView(readerView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        readerView.setup(viewModel, navigator, bars)
        readerView.setNavigator(navigator)
    }

    /** Attaches the page scroll bar once every page's size is known. */
    fun setupScrollHandler() {
        lifecycleScope.launch(Dispatchers.IO) { readerView.setupScrollHandler(this@PDFReaderActivity) }
    }

    fun updatePageState() {
        viewModel.position = currentPage
    }

    override fun onPageClick(page: Int) {
        readerView.displayedViewIndex = page
    }

    /** Opens the search bar (with text, when given); the keyboard's search action looks the text up. */
    fun showQuery(text: String?) {
        binding.inputPanel.input.setText(text)
        binding.inputPanel.expand { typed ->
            query = typed
            applyQuery(this, typed)
            binding.inputPanel.collapse()
        }
    }

    private fun closeQuery() {
        resetView()
        dismiss()
    }

    /** Prints the document; an edited one is printed from a saved copy (SavePrintFileCoroutine). */
    private fun print() {
        val file = viewModel.documentSource?.path?.let { File(it) } ?: return
        viewModel.saveBeforePrint = viewModel.hasEdits()
        lifecycleScope.launch(Dispatchers.IO) { SavePrintFileCoroutine(FileDataSource(file), viewModel, this@PDFReaderActivity, null).invokeSuspend(Unit) }
    }

    /** After the bars' animations: the edit tools' hint shows while the user has not opened them. */
    override fun refresh() {
        binding.hintView.visibility = if (MmkvHolder.getBoolean("tfZjI6OW", true)) View.VISIBLE else View.GONE
    }

    override fun activate() {
        binding.bottomBar.visibility = View.VISIBLE
        super.activate()
    }

    /** Back closes the search bar first; edits not saved yet are offered for saving (save or discard). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            binding.inputPanel.visibility == View.VISIBLE -> closeQuery()
            viewModel.hasEdits() -> MessageDialog(getString(R.string.reader_save_title), getString(R.string.reader_save_message),
                SaveDialogListener(this) { viewModel.saveDocument() }, getString(R.string.reader_save), getString(R.string.reader_discard))
                .showIfNotShowing(supportFragmentManager)
            else -> super.onBackPressed()
        }
    }

    companion object {
        /** Shows the document once it is open (after its password, when it has one). */
        @JvmStatic
        fun reopenDocument(activity: PDFReaderActivity) {
            activity.showDocument()
        }
    }
}
