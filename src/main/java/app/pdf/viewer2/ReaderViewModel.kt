/*
 * Keeps the reader screen's state and the document work behind it. Edit sessions run through
 * setAnnotationMode, which signals entry and exit on editState. Each edit marks its page in
 * dirtyPages and rereads the undo flags from the document's journal. undo and saveDocument change
 * the document under the lock on PageNavigator's class, then post pagesChanged so the pages are
 * drawn again. search picks a start page, runs findText on the IO dispatcher and returns the hit
 * to searchResult. Values set here with value need the main thread; notifyChanged posts instead.
 */
package app.pdf.viewer2

import android.content.res.Configuration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.pdf.viewer.DocumentSource
import app.pdf.viewer.PageEditor
import app.reader.ui.AnnotationMessage
import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.PDFDocument
import com.artifex.mupdf.fitz.Point
import com.artifex.mupdf.fitz.Quad
import com.blankj.utilcode.util.Utils
import com.pellezo.free.viewer.all.R
import edit.EditMode
import event.AnnotationEvent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdfview.PageNavigator
import pdfview.PageView
import state.AnnotationMode
import state.AnnotationResult

/**
 * The PDF reader's state: the open document (pageNavigator, documentSource), what the screen is
 * doing (annotation: reading, searching or editing; also read as mode, currentState and
 * annotationResult), read mode, search, and the edits made. Screen flags the reader's classes keep
 * here: barsHidden, saving, showHint, showSvgAnimate, highlightTipShown, hintShown, restoreScroll and
 * scrollOffset (the search bar's keyboard shifts the pages), busy.
 */
class ReaderViewModel : PrintableViewModel() {
    /**
     * Null while no document is open: pageCount is then 0, and search, undo and saveDocument
     * return doing nothing.
     */
    @JvmField
    var pageNavigator: PageNavigator? = null

    @JvmField
    var documentSource: DocumentSource? = null

    /**
     * The one screen state: mode, currentState and annotationResult read it; changeState,
     * applyResult and setAnnotationMode write it.
     */
    @JvmField
    var annotation: AnnotationResult = AnnotationResult.Main

    val mode: AnnotationResult
        get() = annotation
    val currentState: AnnotationResult
        get() = annotation
    val annotationResult: AnnotationResult
        get() = annotation

    /** The password the document was opened with. */
    @JvmField
    var enteredText: String? = null

    @JvmField
    var readMode = false

    /** Read mode (page by page) as the screen shows it. */
    @JvmField
    val isReaderModeFlow = MutableLiveData<Boolean>()

    /** The document is a favourite of the library (its bookmark, home's star). */
    @JvmField
    val isFavoriteFlow = MutableLiveData<Boolean>()

    @JvmField
    var barsHidden = false
    @JvmField
    var saving = false
    @JvmField
    var showHint = false
    @JvmField
    var showSvgAnimate = true
    @JvmField
    var highlightTipShown = false
    @JvmField
    var hintShown = false
    @JvmField
    var restoreScroll = false
    @JvmField
    var scrollOffset = 0
    @JvmField
    var busy = false

    val pageCount: Int
        get() = pageNavigator?.pageCount ?: 0

    // The annotation tools' state.
    /** The tool in use in edit mode (also currentEditMode); null when none is picked. */
    var editMode: EditMode? = null
    val currentEditMode: EditMode?
        get() = editMode

    /** EnterEdit then Edit when the screen enters edit mode, ExitEdit when it leaves it (EditModeSwitcher). */
    val editState = MutableLiveData<AnnotationResult>()

    /** The tool picked in edit mode (EditModeCallback), null when the tool is put away. */
    val editModeState = MutableLiveData<EditMode?>()

    /** Whether a tool is in use. */
    val editingState = MutableLiveData<Boolean>()

    /** Edit mode is offered at zoom 1 only (EditModeVisibilityCallback). */
    @JvmField
    var editEnabled = true

    /** The ink colour picked in the edit handle bar. */
    val drawState = MutableLiveData<Int>()
    @JvmField
    val undoEnabled = MutableLiveData(false)
    @JvmField
    val redoEnabled = MutableLiveData(false)

    /** Pages edited in this edit session: their thumbnails are drawn again when it ends. */
    @JvmField
    val dirtyPages = ArrayList<Int>()
    /**
     * True from the first edit of a session until resetEditState clears dirtyPages.
     */
    val needsRefreshAfterEdit: Boolean
        get() = dirtyPages.isNotEmpty()

    /** Set by an edit: leaving edit mode then shows the interstitial (EditPdfCallback clears it). */
    var showAfterEdit = false

    /** True when edit mode has been left. */
    val exitEditEvent = MutableLiveData<Boolean>()

    /** An annotation to act on (AnnotationActionCallback): "POP" offers its actions, else it is written again. */
    val annotationAction = MutableLiveData<AnnotationMessage?>()

    /** The annotation framed on its page (ClickRectHandler); null when none. */
    val clickRectState = MutableLiveData<AnnotationEvent?>()

    /** The annotation whose actions (edit, delete) the screen offers; null hides them. */
    val popAnnotation = MutableLiveData<AnnotationMessage?>()
    @JvmField
    val removedAnnotations = ArrayList<AnnotationMessage>()
    val controlsVisible = MutableLiveData<Boolean>()
    val isSelecting = MutableLiveData<Boolean>()
    val annotationMode = MutableLiveData<AnnotationMode>()
    val highlightPanelVisible = MutableLiveData<Boolean>()
    val scaleValue = MutableLiveData<Float>()
    val scrollEnabled = MutableLiveData<Boolean>()
    val selectedAnnotation = MutableLiveData<AnnotationMessage?>()
    val selectedPoint = MutableLiveData<Point?>()
    @JvmField
    val annotationEvents = MutableLiveData<AnnotationEvent?>()
    @JvmField
    val annotations = ArrayList<AnnotationMessage>()
    @JvmField
    val addedAnnotations = ArrayList<AnnotationMessage>()
    @JvmField
    val signatures = ArrayList<Any>()
    val pairs = ArrayList<Pair<PageView, PageEditor>>()
    val pageTextCache = HashMap<String, Boolean>()

    /** Set when the document's pages were read again (undo, reload): the screen draws them again. */
    val pagesChanged = MutableLiveData<Boolean>()

    /** The last search hit: its page (from 0) and the hit's quads on it (page units). */
    val searchResult = MutableLiveData<Pair<Int, List<Quad>>?>()

    /** Pages with a hit of the last search. */
    val hasResult = ArrayList<Int>()
    /**
     * The last query searched, trimmed; a new query equal to it, ignoring case, continues that
     * search.
     */
    private var query = ""

    override fun getDocument(): PageNavigator? = pageNavigator

    fun getEditors(): List<Pair<PageView, PageEditor>> = pairs

    fun changeState(state: AnnotationResult) {
        annotation = state
    }

    /**
     * Annot from reading enters edit mode (the edit bars show), Main from an edit state leaves it;
     * other states only change what the tools do.
     */
    fun setAnnotationMode(mode: AnnotationResult) {
        // Taken before annotation is overwritten, because entering or leaving depends on the state
        // being left. Search to Annot enters, Annot to Main leaves, and Annot to Annot does
        // neither.
        val editing = annotation != AnnotationResult.Main && annotation != AnnotationResult.Search
        annotation = mode
        if (mode == AnnotationResult.Annot && !editing) {
            // setValue twice in a row: an active observer sees EnterEdit then Edit, while one not
            // active at the time gets only Edit.
            editState.value = AnnotationResult.EnterEdit
            editState.value = AnnotationResult.Edit
        } else if (mode == AnnotationResult.Main && editing) {
            // The tool is put away before ExitEdit goes out, so observers of the exit see no tool.
            editModeState.value = null
            editState.value = AnnotationResult.ExitEdit
        }
    }

    fun applyResult(state: AnnotationResult) = changeState(state)

    /** Picks a tool (null puts it away): its state is Accept while it works on the pages. */
    fun pickTool(tool: EditMode?) {
        // editMode and editModeState are set together so the field and the observers agree.
        editMode = tool
        editModeState.value = tool
    }

    fun resetEditState() {
        // Ends a session's bookkeeping; showAfterEdit and the undo flags keep their values.
        dirtyPages.clear()
        editMode = null
        selectedAnnotation.value = null
        popAnnotation.value = null
    }

    /** An annotation was written (AnnotationSaveCoroutine): its page is marked edited. */
    @Suppress("UNUSED_PARAMETER")
    fun onAnnotationSaved(message: AnnotationMessage, refreshDisplayPages: Boolean) {
        edited(message.pageIndex)
    }

    private fun edited(page: Int) {
        // A page is listed once, however many edits it gets.
        if (page !in dirtyPages) dirtyPages.add(page)
        showAfterEdit = true
        updateUndoState()
    }

    fun updateUndoState() {
        // With no document, or one that is not a PDF, both buttons turn off.
        val doc = pageNavigator?.document as? PDFDocument
        undoEnabled.value = doc?.canUndo() == true
        redoEnabled.value = doc?.canRedo() == true
    }

    /** Takes back the last edit (redo: puts it back again); the pages are read and drawn again. */
    fun undo(redo: Boolean) {
        val navigator = pageNavigator ?: return
        viewModelScope.launch {
            // The document work runs on the IO dispatcher; the rest of the coroutine runs on
            // viewModelScope's main dispatcher, where LiveData can be set.
            withContext(Dispatchers.IO) {
                synchronized(PageNavigator::class.java) {
                    val doc = navigator.pdfDocument
                    // With nothing to take back or put back, the document stays as it was, but the
                    // pages are still redrawn.
                    if (redo && doc.canRedo()) doc.redo() else if (!redo && doc.canUndo()) doc.undo()
                    // Every page is invalidated, as the journal step may have touched any of them.
                    for (page in 0 until navigator.pageCount) navigator.invalidatePage(page)
                }
            }
            // The selection and the offered actions are dropped, since they refer to annotations
            // from before the step.
            clearSelection()
            popAnnotation.value = null
            updateUndoState()
            notifyChanged()
        }
    }

    fun setReadMode(on: Boolean) {
        readMode = on
        isReaderModeFlow.value = on
    }

    fun addAnnotation(message: AnnotationMessage?, refreshDisplayPages: Boolean) {
        // A null message is ignored.
        if (message == null) return
        addedAnnotations.add(message)
        edited(message.pageIndex)
        // Without refreshDisplayPages the page is marked edited, but no redraw is asked for.
        if (refreshDisplayPages) notifyChanged()
    }

    fun clearSelection() {
        selectedAnnotation.value = null
        popAnnotation.value = null
    }

    fun notifyChanged() {
        // postValue lets any thread call this; several posts before the main thread runs arrive as
        // one.
        pagesChanged.postValue(true)
    }

    /** Edits not saved yet: the document can undo them. */
    fun hasEdits(): Boolean = (pageNavigator?.document as? PDFDocument)?.canUndo() == true

    /** Writes the edited document over its file (through a copy) and reads it again from there. */
    fun saveDocument() {
        val source = documentSource ?: return
        val navigator = pageNavigator ?: return
        val file = File(source.path)
        // The save goes to a sibling file named after the original plus .saving, which then
        // replaces the original by rename.
        val copy = File(file.parentFile, file.name + ".saving")
        synchronized(PageNavigator::class.java) {
            navigator.pdfDocument.save(copy.path, "")
            copy.renameTo(file)
            // The document is opened again from the saved file and authenticated with the source's
            // password when it needs one. Its journal is enabled so that later edits can be
            // undone.
            navigator.document = Document.openDocument(file.path).also {
                if (it.needsPassword()) it.authenticatePassword(source.password)
                (it as? PDFDocument)?.enableJournal()
            }
        }
        // The undo flags are read from the reopened document.
        updateUndoState()
        notifyChanged()
    }

    fun canSearch(): Boolean = pageNavigator != null && !busy

    /** The system shows night colours. */
    fun isNight(): Boolean =
        (Utils.getApp().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * Looks for query in the pages' text, ignoring case: a new query from the page shown (position),
     * the same one again (next) from the page after its last hit, wrapping around. The hit goes to
     * searchResult (null for none, with the "no results" toast); busy until then (the reader's
     * ResetFlagAction clears it as the result arrives). The hits stay in page units, whatever the
     * page's zoom (factor).
     */
    @Suppress("UNUSED_PARAMETER")
    fun search(query: String, factor: Float, backward: Boolean, next: Boolean) {
        val navigator = pageNavigator ?: return
        val text = query.trim()
        if (text.isEmpty()) return
        // Continuing needs the same text, ignoring case, and a hit still shown.
        val again = text.equals(this.query, true) && searchResult.value != null
        // With a hit on page 4, continuing starts at 5, or at 3 backward; a new query starts at
        // position. next without a previous hit starts beside position. Values past either end are
        // wrapped by findText.
        val start = if (again || next) (searchResult.value?.first ?: position) + (if (backward) -1 else 1) else position
        this.query = text
        // busy keeps canSearch false until it is cleared.
        busy = true
        viewModelScope.launch {
            val hit = withContext(Dispatchers.IO) { findText(navigator, text, start, backward) }
            if (hit == null) {
                // No hit drops every search result and sets the no-results message on toast.
                clearSearch()
                toast.value = R.string.reader_no_results
            } else {
                // hasResult gains each hit page once.
                if (hit.first !in hasResult) hasResult.add(hit.first)
                searchResult.value = hit
            }
        }
    }

    fun clearSearch() {
        hasResult.clear()
        searchResult.value = null
    }

    fun resetQuery(query: String?) {
        // Null becomes an empty query, so the next search counts as new.
        this.query = query ?: ""
        clearSearch()
    }

    /**
     * Visits each page once, starting from start in the chosen direction and wrapping with
     * floorMod, and returns the first hit on the first page that has one. With 5 pages, start 6
     * forward visits 1, 2, 3, 4, 0; start -1 backward visits 4, 3, 2, 1, 0.
     */
    private fun findText(navigator: PageNavigator, text: String, start: Int, backward: Boolean): Pair<Int, List<Quad>>? {
        val count = navigator.pageCount
        for (step in 0 until count) {
            val page = Math.floorMod(if (backward) start - step else start + step, count)
            // Each line's chars are followed by a null, which becomes a newline in pageText.
            val chars = navigator.getPageText(page).blocks.flatMap { block -> block.lines.flatMap { it.chars.asList() + listOf(null) } }
            // Each code point becomes one or two UTF-16 units, so positions in pageText count
            // units.
            val pageText = chars.joinToString("") { if (it == null) "\n" else String(Character.toChars(it.c)) }
            val at = pageText.indexOf(text, ignoreCase = true)
            if (at >= 0) {
                // One char per code point; the line ends (null) fall outside a hit within a line.
                var offset = 0
                val quads = ArrayList<Quad>()
                for (c in chars) {
                    // offset advances in the same UTF-16 units as pageText, so it meets at
                    // exactly. For pageText "ab\ncd" and the query "cd", at is 3: a is 0, b is 1,
                    // the null is 2, c is 3 and d is 4, so the quads of c and d are kept.
                    val length = if (c == null) 1 else Character.charCount(c.c)
                    if (c != null && offset >= at && offset < at + text.length) quads.add(c.quad)
                    offset += length
                }
                return Pair(page, quads)
            }
        }
        return null
    }
}
