/*
 * Opens a PDF file in a MuPDF-backed reader and adds the edit tools: text marks, ink, free text
 * and signatures. setupViews wires the buttons and then calls openDocument. openDocument stores
 * one PageNavigator in both the activity and the view model before showDocument attaches
 * ReaderPresenter. observeViewModel sends each LiveData value from ReaderViewModel to a small
 * handler object, so most screen changes start there. Free text moves through onSignChanged,
 * addAnnotation and writeText, and a signature moves through placeSignature and writeSignature;
 * both end in a background write followed by a page refresh.
 */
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
import app.ui.helpers.DialogDismissListener
import app.pdf.viewer.DocInfoClickHandler
import app.pdf.viewer.DocumentSource
import app.pdf.viewer.AnnotationActionCallback
import app.pdf.viewer.AnnotationRenderHandler
import app.pdf.viewer.ClickRectHandler
import app.pdf.viewer.PageRefreshCallback
import app.pdf.viewer.AnnotationSaveCoroutine
import app.reader.annot.ContainerHideAction
import app.pdf.viewer.EditButtonClickHandler
import app.pdf.viewer.EditModeCallback
import app.pdf.viewer.EditModeSwitcher
import app.pdf.viewer.EditModeVisibilityCallback
import app.pdf.viewer.ToolbarStateHandler
import app.pdf.viewer.PageStateCallback
import app.pdf.viewer.PdfReaderBaseActivity
import app.pdf.viewer.ReadModeHandler
import app.pdf.viewer.ReaderStateCallback
import app.pdf.viewer.ReaderVisibilityCallback
import app.pdf.viewer.ResetFlagAction
import app.pdf.viewer.ToggleViewCallback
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
import app.pdf.annotation.AnnotationHelper
import app.reader.annot.AnnotPageView
import app.reader.annot.PdfSignFragment
import app.reader.annot.SignBarView
import app.reader.annot.SignItem
import app.reader.annot.SignPlacement
import app.reader.annot.SignSaveListener
import app.reader.ui.AnnotationInfo
import app.reader.ui.AnnotationMessage
import app.reader.ui.ColorUtils
import app.sticker.ElementImageView
import app.scan.flow.BackPressHandler
import app.sticker.PageContainer
import com.artifex.mupdf.fitz.PDFAnnotation
import com.artifex.mupdf.fitz.Rect
import com.artifex.mupdf.fitz.PDFDocument
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.db.DocRepository
import com.pellezo.free.viewer.db.data.DocEntity
import com.pellezo.free.viewer.ui.widget.MaxHeightFrameLayout
import com.pellezo.free.viewer.ui.widget.PdfEditToolBar
import edit.EditMode
import editor.EditActionListener
import event.AnnotationEvent
import android.widget.FrameLayout
import android.widget.TextView
import android.view.Gravity
import model.SignSource
import pdf.PageFinder
import pdf.ViewRects
import pdf.edit.PdfTextDto
import pdf.edit.TextWidthUtil
import state.AnnotationMode
import state.AnnotationResult
import extensions.click
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdfview.PageNavigator
import pdfview.PageView
import pdfview.ViewMode
import source.FileDataSource
import viewer.dialogs.ClickDispatcher
import viewer.dialogs.InputDialog
import viewer.dialogs.MessageDialog

/**
 * The PDF reader. OpenPdfAction starts it with the file as data (file://) and extras: "hqpU5vRp"
 * title, "NPbHZk4M" library row, "xsHgyH31" opened after a scan (the email tip), "Mbyvvt76" the
 * app's demo file, "3VznOlNg" an edit tool to open. The document opens off the main thread; a
 * locked one asks for its password first (DialogResultListener), then reopenDocument shows it in
 * the reader view (ReaderPresenter: page indicator, thumbnails, scroll bar).
 */
class PDFReaderActivity : PdfReaderBaseActivity<ReaderViewModel, Any>(), PageAdapter.OnPageClickListener,
    EditActionListener, SignSaveListener {

    /**
     * Taken from the intent's data in initData; its path becomes the File that setupViews opens.
     */
    @JvmField
    var fileUri: Uri? = null

    var isDemo = false

    /**
     * Set in initData to "open_demo_file" for the demo document.
     */
    var demoFile = ""

    /** The page shown (from 0). */
    @JvmField
    var currentPage = 0

    @JvmField
    var docEntity: DocEntity? = null

    /**
     * The password prompt that openDocument shows when the document is locked.
     */
    @JvmField
    var inputDialog: InputDialog? = null

    /** The text of the last search. */
    @JvmField
    var query: String? = null

    /** The file the email button sends. */
    @JvmField
    var email: String? = null

    /**
     * Set once the document opens; the same navigator also goes to the view model and to
     * readerView.
     */
    @JvmField
    var pageNavigator: PageNavigator? = null

    val navigator: PageNavigator?
        get() = pageNavigator

    /**
     * Thumbnail calls use ?. on this, so they do nothing while it is null.
     */
    var pageAdapter: PageAdapter? = null

    /**
     * Created first in setupViews, because the click handlers and openDocument rely on it.
     */
    lateinit var readerView: ReaderPresenter

    override val pdfView: AnnotPageView
        get() = readerView

    /** The pages' layout (read mode: page by page) and their thumbnails. */
    inner class PageController {
        /**
         * Holds no state of its own; it reads and writes the presenter's flag.
         */
        var toggled: Boolean
            get() = readerView.toggled
            set(value) {
                readerView.toggled = value
            }

        /** Draws the page's (from 0) thumbnail again. */
        fun refreshPage(page: Int) {
            // Does nothing while pageAdapter is null.
            pageAdapter?.refreshPage(page)
        }
    }

    /**
     * Builds a new wrapper on each read, and returns null until setupViews has created readerView,
     * so callers using ?. are skipped.
     */
    val pageController: PageController?
        get() = if (::readerView.isInitialized) PageController() else null

    /** Message 1 (a page, from 0, was shown): its thumbnail is marked and scrolled to. */
    val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 1) {
            // msg.obj must be an Int; the page index serves as both the adapter position and the
            // list position.
            pageAdapter?.select(msg.obj as Int)
            binding.pageList.scrollToPosition(msg.obj as Int)
        }
        // Every message counts as handled; messages other than 1 are ignored.
        true
    }

    /** What a tap on the pages does (AnnotPageView.onContentTap): hides the bars, or shows them when hidden; scrolling to rest hides them. */
    private val bars = object : SignItem {
        // The bars count as showing only when the view model has not hidden them and the activity
        // itself is active.
        override fun isActive() = !viewModel.barsHidden && this@PDFReaderActivity.isActive()

        override fun activate() = this@PDFReaderActivity.activate()

        override fun dismiss() = this@PDFReaderActivity.dismiss()

        // Toggles the bars: hidden bars are shown again through activate, and visible ones are
        // animated out.
        override fun refresh() = if (viewModel.barsHidden) activate() else animateHeaderOut()
    }

    override fun createBinding(): ViewBinding = ReaderBinding.inflate(layoutInflater)

    fun binding(): ReaderBinding = binding

    fun viewModel(): ReaderViewModel = viewModel

    override fun getBannerContainer(): MaxHeightFrameLayout = binding.bannerContainer

    override fun getBannerPlaceholder(): View = binding.bannerPlaceholder

    override fun initData() {
        // A uri without a path leads to a null file in setupViews, which then shows the error
        // dialog.
        fileUri = intent.data
        isDemo = intent.getBooleanExtra("Mbyvvt76", false)
        demoFile = if (isDemo) "open_demo_file" else ""
    }

    override fun setupViews() {
        readerView = ReaderPresenter(this)
        val file = fileUri?.path?.let { File(it) }
        // Without the title extra, the file name without its extension is used, e.g.
        // "/x/report.pdf" gives "report".
        binding.titleText.text = intent.getStringExtra("hqpU5vRp") ?: file?.nameWithoutExtension
        binding.backButton.click { BackClickHandler(this).invoke(it) }
        binding.moreButton.click { DocInfoClickHandler(this).invoke(it) }
        binding.toggleButton.click { ToggleClickHandler(this).invoke(it) }
        binding.tipAnchor.click { SendEmailClickHandler(this).invoke(it) }
        binding.vipButton.click { VipClickHandler(this).invoke(it) }
        binding.uploadButton.click { ReaderVipClickHandler(this).invoke(binding.uploadButton) }
        binding.shareButton.setOnClickListener(ClickDispatcher(this, 2))
        // The search bar opens with the last query already filled in.
        binding.searchButton.click { showQuery(query) }
        binding.inputPanel.findViewById<View>(R.id.search_close)!!.click { closeQuery() }
        binding.printButton.click { print() }
        setupEditViews()
        // Without a row id the lookup uses 0L; a missing row counts as not a favourite.
        showFavorite(intent.getLongExtra("NPbHZk4M", 0L))
        // Opening comes last, after every view it may touch has been set up.
        openDocument(file)
    }

    override fun observeViewModel() {
        // A reader-mode change updates the toggle icon, the read mode and the reader state, in
        // that order.
        viewModel.isReaderModeFlow.observe(this) {
            ToggleIconCallback(this).invoke(it)
            ReadModeHandler(this).invoke(it)
            ReaderStateCallback(this).invoke(it)
        }
        // Both reader mode and favourite changes go to ReaderStateCallback.
        viewModel.isFavoriteFlow.observe(this) { ReaderStateCallback(this).invoke(it) }
        viewModel.controlsVisible.observe(this) { ReaderVisibilityCallback(this).invoke(it) }
        viewModel.highlightPanelVisible.observe(this) { ToggleViewCallback(this).invoke(it) }
        viewModel.currentPage.observe(this) { ScrollHandler(this).invoke(it) }
        viewModel.toast.observe(this) { ShowToastCallback(this).invoke(it) }
        viewModel.pagesChanged.observe(this) { PageStateCallback(this).invoke(it) }
        viewModel.editState.observe(this) { EditModeSwitcher(this, binding).invoke(it) }
        viewModel.editModeState.observe(this) { EditModeCallback(binding, this).invoke(it) }
        viewModel.scaleValue.observe(this) { EditModeVisibilityCallback(binding, this).invoke(it) }
        // Undo and redo changes both refresh the same toolbar state.
        viewModel.undoEnabled.observe(this) { ToolbarStateHandler(this).invoke(it) }
        viewModel.redoEnabled.observe(this) { ToolbarStateHandler(this).invoke(it) }
        viewModel.annotationAction.observe(this) { AnnotationActionCallback(this).invoke(it) }
        viewModel.popAnnotation.observe(this) { showAnnotationActions(it) }
        viewModel.clickRectState.observe(this) { ClickRectHandler(this).invoke(it) }
        // An annotation event both frames the annotation and recomputes whether undo is possible.
        viewModel.annotationEvents.observe(this) {
            ClickRectHandler(this).invoke(it)
            viewModel.updateUndoState()
        }
        viewModel.searchResult.observe(this) { hit ->
            ResetFlagAction(this).invoke()
            hit ?: return@observe
            // hit.first is the page index to jump to; hit.second holds that page's match boxes,
            // which are set only if its child is a PageView.
            readerView.displayedViewIndex = hit.first
            (readerView.childViews.get(hit.first) as? PageView)?.searchBoxes = hit.second.toTypedArray()
        }
    }

    private fun openDocument(file: File?) {
        lifecycleScope.launch {
            // The navigator is built on IO; a null file and any exception during opening both give
            // null.
            val navigator = file?.let { withContext(Dispatchers.IO) { runCatching { PageNavigator(it.path) }.getOrNull() } }
            // A navigator without a document gives the same result as a failed open: a message
            // dialog, and nothing is shown.
            if (navigator?.document == null) {
                MessageDialog(getString(R.string.gl), getString(R.string.ge), DialogDismissListener(this@PDFReaderActivity, null))
                    .showIfNotShowing(supportFragmentManager)
                return@launch
            }
            (navigator.document as? PDFDocument)?.enableJournal()
            // These fields are stored before the password check, so both the locked and the
            // unlocked path find them set.
            pageNavigator = navigator
            viewModel.pageNavigator = navigator
            viewModel.documentSource = DocumentSource(file.path, null, navigator)
            email = file.path
            if (navigator.needsPassword()) {
                // The prompt includes the title already shown in the toolbar.
                inputDialog = InputDialog(getString(R.string.reader_password, binding.titleText.text), null, DialogResultListener(this@PDFReaderActivity))
                    .also { it.showSafely(supportFragmentManager) }
            } else {
                // An unlocked document is shown straight away, with no prompt.
                reopenDocument(this@PDFReaderActivity)
            }
        }
    }

    /** Whether the library's row (id) is a favourite: the toolbar shows it (ReaderStateCallback). */
    private fun showFavorite(id: Long) {
        lifecycleScope.launch {
            // The lookup runs on IO; a missing row or a null bookmark gives false.
            viewModel.isFavoriteFlow.value = withContext(Dispatchers.IO) { DocRepository.getDatabase().docDao().findById(id)?.bookmark } ?: false
        }
    }

    /** Puts the open document into the reader view. */
    private fun showDocument() {
        // Does nothing before openDocument has stored a navigator.
        val navigator = pageNavigator ?: return
        // Copies the text entered through the view model onto the document source.
        viewModel.documentSource?.password = viewModel.enteredText
        // The presenter is added only once, at index 0 behind the container's other children, so a
        // second call does not add it twice.
        if (readerView.parent == null) {
            binding.pdfContainer.addView(readerView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Passing bars makes taps on the pages show or hide the toolbars.
        readerView.setup(viewModel, navigator, bars)
        readerView.setNavigator(navigator)
    }

    /** Attaches the page scroll bar once every page's size is known. */
    fun setupScrollHandler() {
        // Runs on the IO dispatcher so the main thread is not blocked.
        lifecycleScope.launch(Dispatchers.IO) { readerView.setupScrollHandler(this@PDFReaderActivity) }
    }

    fun updatePageState() {
        // Copies currentPage into the view model's position.
        viewModel.position = currentPage
    }

    override fun onPageClick(page: Int) {
        // A thumbnail tap jumps the reader to that page.
        readerView.displayedViewIndex = page
    }

    /** Opens the search bar (with text, when given); the keyboard's search action looks the text up. */
    fun showQuery(text: String?) {
        binding.inputPanel.input.setText(text)
        // The callback receives the submitted text, keeps it for the next search, looks it up, and
        // then collapses the bar.
        binding.inputPanel.expand { typed ->
            query = typed
            applyQuery(this, typed)
            binding.inputPanel.collapse()
        }
    }

    private fun closeQuery() {
        // The view is reset before dismiss runs.
        resetView()
        dismiss()
    }

    /** Prints the document; an edited one is printed from a saved copy (SavePrintFileCoroutine). */
    private fun print() {
        // Printing does nothing until a document source exists.
        val file = viewModel.documentSource?.path?.let { File(it) } ?: return
        // Records whether the document had edits at the moment of printing, for
        // SavePrintFileCoroutine to read.
        viewModel.saveBeforePrint = viewModel.hasEdits()
        lifecycleScope.launch(Dispatchers.IO) { SavePrintFileCoroutine(FileDataSource(file), viewModel, this@PDFReaderActivity, null).invokeSuspend(Unit) }
    }

    /** After the bars' animations: the edit tools' hint shows while the user has not opened them. */
    override fun refresh() {
        // The hint shows until the stored flag is false; a missing key counts as true.
        binding.hintView.visibility = if (MmkvHolder.getBoolean("tfZjI6OW", true)) View.VISIBLE else View.GONE
    }

    override fun activate() {
        // The bottom bar becomes visible before the base class's activate runs.
        binding.bottomBar.visibility = View.VISIBLE
        super.activate()
    }

    // Edit mode: the edit button (EditButtonClickHandler) enters it, the edit bar's
    // done or back leaves it (EditModeSwitcher). The tools (EditModeCallback): copy, highlight,
    // underline and strike-out work on text selected on a page (AnnotPageView.onSelecting), ink
    // draws (touch.GestureListener, onInkFinished); text and sign open PdfSignFragment. A tap on an
    // annotation frames it (ClickRectHandler) and offers its actions (queryPointAt,
    // AnnotationActionCallback): delete, and for a free text, edit (AnnotationRenderHandler).

    private fun setupEditViews() {
        binding.toolsButton.click { EditButtonClickHandler(this).invoke(it) }
        with(binding.editToolbar) {
            editListener = this@PDFReaderActivity
            openTool = { openTool(it) }
            backButton.click { onBackPressed() }
            // undo(false) undoes a step and undo(true) redoes one.
            undoButton.click { viewModel.undo(false) }
            redoButton.click { viewModel.undo(true) }
        }
        with(binding.editHandleBar.handleBinding) {
            defaultToolButton.click { pickTool(EditMode.CopyText) }
            firstToolButton.click { pickTool(EditMode.Highlight) }
            secondToolButton.click { pickTool(EditMode.Underline) }
            thirdToolButton.click { pickTool(EditMode.StrikeOut) }
            // Ink can be picked only while editEnabled is true.
            actionButton.click { if (viewModel.editEnabled) pickTool(EditMode.Ink) }
            textButton.click { openTool(PdfEditToolBar.NOTE) }
            signButton.click { openTool(PdfEditToolBar.SIGN) }
        }
    }

    private fun pickTool(tool: EditMode) {
        // CopyText switches to COPY_MODE; every other tool, Ink included, switches to
        // HIGH_LIGHT_MODE.
        viewModel.annotationMode.value = if (tool == EditMode.CopyText) AnnotationMode.COPY_MODE else AnnotationMode.HIGH_LIGHT_MODE
        // Picking the active tool again passes null and turns it off, e.g. tapping Highlight
        // twice.
        viewModel.pickTool(if (viewModel.editMode == tool) null else tool)
    }

    /** The text (NOTE; with a free text's text to edit) or signature (SIGN: its pad, STAMP: the saved ones) sheet. */
    fun openTool(tool: Int, text: PdfTextDto? = null) {
        // The current tool is dropped first, so no selection or stroke stays active under the
        // sheet.
        viewModel.pickTool(null)
        // Null for new text, which tells onSignChanged to add a new annotation instead of
        // replacing one.
        editedText = text
        supportFragmentManager.beginTransaction()
            .replace(R.id.sign_fragment, PdfSignFragment.newInstance(tool != PdfEditToolBar.NOTE, text?.content, text?.fontSize ?: 0f))
            .commitAllowingStateLoss()
    }

    /** The edit bar's done: edit mode ends. */
    override fun onActionClicked() {
        // Returning to Main is what ends edit mode.
        viewModel.setAnnotationMode(AnnotationResult.Main)
    }

    /** The view whose mode (viewing, selecting, drawing) the tools set. */
    fun getModeView(): ViewMode = readerView

    /** Puts the tool away: no selection, no stroke, the pages scroll again. */
    fun resetEditing() {
        // Every displayed page loses its selection and any unfinished ink stroke.
        readerView.getDisplayPages().forEach {
            it.clearSelection()
            it.inkStroke = null
        }
        readerView.setMode(ViewMode.ViewModeKind.Viewing)
        // The Accept state steps back to Annot; other states are left alone.
        if (viewModel.annotation == AnnotationResult.Accept) viewModel.changeState(AnnotationResult.Annot)
    }

    fun prepareEditMode() {
        binding.editHandleBar.reset()
        binding.editPanel.visibility = View.VISIBLE
        // Any text selection left from earlier edits is cleared as edit mode starts.
        viewModel.clearSelection()
    }

    fun updateEditMode() {
        viewModel.updateUndoState()
    }

    /** Leaving edit mode: the thumbnails of the pages edited are drawn again. */
    fun refreshAfterEdit(thumbnails: Boolean) {
        // Only the indices in dirtyPages are redrawn, and only when thumbnails is true.
        if (thumbnails) viewModel.dirtyPages.forEach { pageController?.refreshPage(it) }
    }

    /** An annotation picked on a page: framed, with its actions next to it; null hides them. */
    private fun showAnnotationActions(message: AnnotationMessage?) {
        // Frames are cleared on every displayed page first, so at most one annotation is framed at
        // a time.
        readerView.getDisplayPages().forEach { it.setClickRect(null) }
        val annotation = message?.annotation
        // A page that is not displayed gives null, which hides the popup.
        val page = message?.let { PageFinder.findPageByNumber(readerView, it.page) }
        if (annotation == null || page == null) {
            binding.annotPop.visibility = View.GONE
            return
        }
        val event = AnnotationEvent(message.page, annotation, true)
        // Setting clickRectState lets ClickRectHandler draw the frame.
        viewModel.clickRectState.value = event
        val rect = annotation.rect
        // Places the popup at the annotation's left edge (x0) and lower edge (y1) in screen
        // pixels, e.g. page.left 0, scrollX 0, x0 100, factor 2 gives 200.
        binding.annotPop.translationX = page.left - readerView.scrollX + rect.x0 * page.factor
        binding.annotPop.translationY = page.top - readerView.scrollY + rect.y1 * page.factor
        binding.annotPop.visibility = View.VISIBLE
        // The edit action appears only for free text annotations.
        binding.annotEditText.visibility = if (annotation.type == PDFAnnotation.TYPE_FREE_TEXT) View.VISIBLE else View.GONE
        // The listeners are set again on each call, so they act on the event just picked.
        binding.annotEditText.setOnClickListener {
            viewModel.clearSelection()
            // Remembering the event lets onSignChanged delete this annotation when the edited text
            // comes back.
            editedEvent = event
            AnnotationRenderHandler(this).invoke(event)
        }
        binding.annotDelete.setOnClickListener {
            viewModel.clearSelection()
            readerView.onDeleteLayer(event)
        }
    }

    /** A free text being edited in the text sheet: its text as read (AnnotationRenderHandler), and its annotation. */
    private var editedText: PdfTextDto? = null
    private var editedEvent: AnnotationEvent? = null

    /** Text typed in PdfSignFragment: added to the page as free text, or put in place of the free text edited. */
    override fun onSignChanged(pdfTextDto: PdfTextDto, index: Int, update: Boolean, save: Boolean) {
        // Both fields are cleared before anything else, so the next text is treated as new even if
        // this call returns early.
        val edited = editedText
        val event = editedEvent
        editedText = null
        editedEvent = null
        // Only when both fields are set is an annotation replaced; otherwise index is passed on as
        // the page and update as select.
        if (edited == null || event == null) return addAnnotation(pdfTextDto, index, update, save)
        // The old annotation is deleted, and the new text keeps its position and colour but takes
        // the new text and size.
        readerView.onDeleteLayer(event)
        pdfTextDto.x = edited.x
        pdfTextDto.y = edited.y
        pdfTextDto.textColor = edited.textColor
        writeText(pdfTextDto, event.pageIndex, true)
    }

    /** A text for the page: written (select false), or opened in the text sheet to be edited. */
    @Suppress("UNUSED_PARAMETER")
    fun addAnnotation(text: PdfTextDto, page: Int, select: Boolean, save: Boolean) {
        // The save argument is unused; select true reopens the text sheet instead of writing the
        // text.
        if (select) openTool(PdfEditToolBar.NOTE, text) else writeText(text, page, false)
    }

    /**
     * Writes the text as a free text annotation (AnnotationSaveCoroutine) where it was (placed, page
     * units) or in the middle of the page's part on screen, at its size (sp) and colour.
     */
    private fun writeText(text: PdfTextDto, page: Int, placed: Boolean) {
        // Nothing is written if the page is not displayed or the text is blank.
        val view = PageFinder.findPageByNumber(readerView, page) ?: return
        if (text.content.isBlank()) return
        val factor = view.factor
        // Converts sp to pixels and then pixels to page units, e.g. 14sp at scaledDensity 2 and
        // factor 2 gives 14.
        val size = text.fontSize * resources.displayMetrics.scaledDensity / factor
        // Adds one font size of width on top of the measured width, e.g. 180px at factor 2 with
        // size 14 gives 104.
        val width = TextWidthUtil.measureWidth(text, false) / factor + size
        // The box is 1.6 times the font size tall, e.g. 22.4 for size 14.
        val height = size * 1.6f
        // top and bottom mark the part of the page that is on screen, in the presenter's scroll
        // coordinates.
        val top = maxOf(view.top, readerView.scrollY)
        val bottom = minOf(view.bottom, readerView.scrollY + readerView.height)
        // Centres the text across the page, e.g. a 1200px page at factor 2 is 600 units wide, so a
        // width of 100 gives x 250.
        val x = if (placed) text.x else (view.width / factor - width) / 2
        // Centres the text in the visible band, e.g. top 1000, bottom 2000, view.top 500 and
        // factor 2 give 500 minus half the height.
        val y = if (placed) text.y else ((top + bottom) / 2f - view.top) / factor - height / 2
        val info = AnnotationInfo(
            color = ColorUtils.toComponents(text.textColor).toMutableList(),
            type = PDFAnnotation.TYPE_FREE_TEXT,
            contents = text.content,
            fontSize = size,
            rect = Rect(maxOf(0f, x), maxOf(0f, y), maxOf(0f, x) + width, maxOf(0f, y) + height),
        )
        val message = AnnotationMessage(page, null, null, info)
        // The annotation is written on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) { AnnotationSaveCoroutine(message, this@PDFReaderActivity).run() }
    }

    override fun getBoxViewGroup(): PageContainer = binding.signContainer

    private var signBar: SignBarView? = null

    /** Back while the sign bar shows takes it away (and so ends placing the signature). */
    private var signBack: BackPressHandler? = null

    /** A saved signature is put on the signature layer, to be dragged into place on a page and confirmed on the sign bar. */
    fun placeSignature(signature: SignSource) {
        // The edit tool is dropped and the signature layer is made active before the signature is
        // added.
        viewModel.pickTool(null)
        binding.signContainer.setActive(true)
        lifecycleScope.launch {
            addSignatureFromFile(signature)
            // The bar is created once and reused; its detach listener runs signDone whenever the
            // bar leaves the window, including when back removes it.
            val bar = signBar ?: SignBarView(this@PDFReaderActivity).also {
                signBar = it
                it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}

                    override fun onViewDetachedFromWindow(v: View) = signDone()
                })
            }
            bar.findViewById<TextView>(R.id.a5k)!!.setText(R.string.sign_place_tip)
            // A click on this view writes the signature where it was placed.
            bar.findViewById<View>(R.id.sp)!!.click { writeSignature() }
            // The bar is added, and its back handler registered for this activity's lifecycle,
            // only when the bar is not already attached.
            if (bar.parent == null) {
                binding.signFragment.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
                signBack = BackPressHandler(bar, binding.signFragment, onBackPressedDispatcher)
                    .also { onBackPressedDispatcher.addCallback(this@PDFReaderActivity, it) }
            }
        }
    }

    /** Ends placing a signature (written or not). */
    private fun endSignature() {
        // Removing the bar also fires its detach listener, so signDone may run twice; on the
        // second run signBack is already null.
        signBar?.let { binding.signFragment.removeView(it) }
        signDone()
    }

    /** The sign bar is gone: the signature layer hides, and back goes on to the reader. */
    private fun signDone() {
        ContainerHideAction(binding.signContainer, null).invoke()
        // Removing the callback lets back reach onBackPressed's other cases again.
        signBack?.remove()
        signBack = null
    }

    /** The signature as placed is written into the page it is on (SignPlacement, ViewRects), as a stamp. */
    private fun writeSignature() {
        val item = binding.signContainer.currentSign
        val navigator = pageNavigator
        val step = item?.let { SignPlacement.buildSignRect(it, readerView) }
        val page = step?.let { PageFinder.findPageByNumber(readerView, it.pageNo) }
        // If the item, navigator, rect or page is missing, nothing happens and the signature stays
        // on its layer.
        if (item == null || navigator == null || step == null || page == null) return
        // The rect is recomputed in page units from where the image now sits on the page, scaled
        // by the item's scale.
        step.rect = ViewRects.getPdfRectOnView(item.view as ElementImageView, page, page.factor, item.scale)
        // The bar is taken away before the write starts.
        endSignature()
        lifecycleScope.launch {
            // The stamp is written on IO; the result is added to the view model, and then that
            // page is redrawn.
            val written = withContext(Dispatchers.IO) { AnnotationHelper.addSignImage(navigator, step) }
            viewModel.addAnnotation(written, true)
            PageRefreshCallback(this@PDFReaderActivity).invoke(step.pageNo)
        }
    }

    /**
     * Back closes the sheet, the email tip and the sign bar first (their callbacks), then edit mode,
     * the search bar; edits not saved yet are offered for saving (save or discard).
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when {
            // Enabled callbacks, such as the sheet, the email tip and the sign bar, get back
            // first.
            onBackPressedDispatcher.hasEnabledCallbacks() -> super.onBackPressed()
            // Any annotation mode other than Main or Search returns to Main.
            viewModel.annotation != AnnotationResult.Main && viewModel.annotation != AnnotationResult.Search ->
                viewModel.setAnnotationMode(AnnotationResult.Main)
            binding.inputPanel.visibility == View.VISIBLE -> closeQuery()
            // Unsaved edits open a save-or-discard dialog; choosing save calls saveDocument.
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
            // Shows the open document in the reader view.
            activity.showDocument()
        }
    }
}
