/*
 * Draws one page of a ReaderView in two layers. entire is the whole page rendered once at the
 * zoom-1 size and stretched over the view. patch is a bitmap of only the visible part, rendered at
 * the view's current size when zoomed in. Rendering runs in coroutines on a main-thread scope,
 * with the pixel work on Dispatchers.IO through the shared PageNavigator. update decides what is
 * missing, and ReaderView calls it as pages appear and scrolling settles. Selecting text loads the
 * page's StructuredText once and turns two points into one highlight quad per line.
 */
package pdfview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View
import com.artifex.mupdf.fitz.Cookie
import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.Point
import com.artifex.mupdf.fitz.Quad
import com.artifex.mupdf.fitz.StructuredText
import app.reader.ui.AnnotationBounds
import app.reader.ui.CookieFactory
import app.sticker.DecoratedElement
import event.AnnotationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One page of the reader. It shows the whole page rendered at the reader's fitting size
 * (baseWidth x baseHeight) stretched to its own size, and when zoomed in, a sharp patch rendered
 * for the part that is on screen. It also holds the text selected on the page.
 */
class PageView(
    context: Context,
    @JvmField var navigator: PageNavigator?,
    /** The page index, from 0 (also getPage()). */
    @JvmField val page: Int,
    /** The page's width in page units. */
    private val pageWidth: Float,
    private val baseWidth: Int,
    private val baseHeight: Int,
) : View(context), CancellableView {
    /**
     * Uses the Main dispatcher so that every field is read and written on the UI thread.
     * SupervisorJob keeps one failed render from cancelling the others, and release cancels the
     * scope for good.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The whole page at zoom 1; null until the first render has finished.
     */
    private var entire: Bitmap? = null
    private var renderJob: Job? = null
    /**
     * patchRect is where the patch sits in view pixels, and patchWidth is the view width it was
     * rendered for, so a patch made at an older zoom is never drawn or reused.
     */
    private var patch: Bitmap? = null
    private val patchRect = Rect()
    private var patchWidth = 0
    private var patchJob: Job? = null
    /**
     * Set by refresh, so that the next update renders entire again even though one already exists.
     */
    private var stale = false
    /**
     * The page text used for selecting; null until loadText has finished.
     */
    private var text: StructuredText? = null
    private val selectPaint = Paint().apply { color = 0x553F8CFF }
    private val searchPaint = Paint().apply { color = 0x66FFD600 }

    /** The characters of a search hit on this page (page units), marked; null for none. */
    var searchBoxes: Array<Quad>? = null
        set(value) {
            field = value
            invalidate()
        }

    /** The ink stroke being drawn (page units) and its colour; null when none. */
    var inkStroke: List<Point>? = null
        set(value) {
            field = value
            invalidate()
        }
    private val inkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /** The annotation picked on the page (framed); null when none. */
    var clickRect: AnnotationEvent? = null
        /**
         * Named putClickRect on the JVM because otherwise the explicit setClickRect below would
         * clash with this setter's signature.
         */
        @JvmName("putClickRect") set(value) {
            field = value
            invalidate()
        }

    /** The frame of the annotation picked (page units): AnnotationBounds pads a markup's text and an ink's strokes. */
    val frame: com.artifex.mupdf.fitz.Rect?
        get() = clickRect?.let { runCatching { AnnotationBounds.getAnnotationBounds(it.annotation) }.getOrNull() }
    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = 0xFF3F8CFF.toInt()
        strokeWidth = 3f
    }

    /** A text box being edited on the page; none is. */
    var textDecoration: DecoratedElement? = null

    /** Pictures placed on the page and not written yet; none are (a picture is written when placed). */
    val imageContainer: View? = null

    /** Loads the page's text for selecting; null when no load was started. */
    var getTextJob: Job? = null
        private set

    /** One quad per line of the selected text, in page units; null when nothing is selected. */
    var selectedQuads: Array<Quad>? = null
        private set

    fun getPage(): Int = page

    fun setClickRect(event: AnnotationEvent?) {
        clickRect = event
    }

    fun setInkColor(color: Int, width: Float) {
        inkPaint.color = color
        // The width is given in page units and converted with the factor at the moment of the
        // call; before layout the view width is 0, so the stroke is then 0 px wide.
        inkPaint.strokeWidth = width * factor
    }

    /** View pixels per page unit. */
    val factor: Float
        get() = width / pageWidth

    val core: Document?
        get() = navigator?.document

    /** The selected quads as quad points (ul, ur, ll, lr; x then y), e.g. for a markup annotation. */
    fun getSelectBox(): FloatArray? = selectedQuads?.flatMap {
        // Eight floats per quad, so n selected lines give 8n values.
        listOf(it.ul_x, it.ul_y, it.ur_x, it.ur_y, it.ll_x, it.ll_y, it.lr_x, it.lr_y)
    }?.toFloatArray()

    /** A point of the reader's content (its scrolled coordinates) in page units. */
    fun toPagePoint(x: Float, y: Float): Point = Point((x - left) / factor, (y - top) / factor)

    /** Renders the page anew (after its content changed); may be called from any thread. */
    fun refresh() {
        // Launched on the main scope, so the fields change on the UI thread whichever thread
        // calls; dropping patch makes update render it again.
        scope.launch {
            stale = true
            patch = null
            update()
        }
    }

    /** Renders what is missing: the whole page, and the patch on screen when zoomed in. */
    fun update() {
        val nav = navigator ?: return
        // stale is read and cleared first, so one refresh causes one new render of entire.
        val redo = stale
        stale = false
        // Renders entire when asked to redo, or when none exists and none is being rendered. A
        // zero base size would make createBitmap throw, so it is skipped.
        if ((redo || entire == null && renderJob?.isActive != true) && baseWidth > 0 && baseHeight > 0) {
            // A redo cancels a render still running, so only the newest result is kept.
            renderJob?.cancel()
            renderJob = scope.launch {
                entire = render(nav, baseWidth, baseHeight, 0, 0, baseWidth, baseHeight)
                invalidate()
            }
        }
        // Patches are only made inside a ReaderView, whose scroll position tells which part of the
        // page is on screen.
        val reader = parent as? ReaderView ?: return
        // The screen in this view's pixels. For example, with the page top at 1000, the reader's
        // scrollY at 1200 and its height at 800, rows 200 to 1000 are visible (with left 0).
        val visible = Rect(reader.scrollX - left, reader.scrollY - top,
            reader.scrollX - left + reader.width, reader.scrollY - top + reader.height)
        // No patch is made while the scroll bar is dragged, at zoom 1 (width equals baseWidth, so
        // entire is already sharp), or when the page is off screen; intersect also clips visible
        // to the view.
        if (reader.dragging || width <= baseWidth || !visible.intersect(0, 0, width, height)) {
            return
        }
        // Keeps the current patch when it was made at this width and already covers everything
        // that is visible.
        if (patch != null && patchWidth == width && patchRect.contains(visible)) {
            return
        }
        patchJob?.cancel()
        // The size is captured now because the coroutine starts later, by which time the view may
        // have been resized; patchWidth records it so that onDraw skips a patch made at another
        // size.
        val pageWidth = width
        val pageHeight = height
        patchJob = scope.launch {
            // Renders a bitmap the size of the visible area, whose top-left corner is
            // (visible.left, visible.top) of the page scaled to the view's full size.
            patch = render(nav, pageWidth, pageHeight, visible.left, visible.top, visible.width(), visible.height())
            patchRect.set(visible)
            patchWidth = pageWidth
            invalidate()
        }
    }

    private suspend fun render(nav: PageNavigator, pageW: Int, pageH: Int, x: Int, y: Int, w: Int, h: Int): Bitmap =
        withContext(Dispatchers.IO) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
                nav.renderPage(it, page, pageW, pageH, x, y, CookieFactory.INSTANCE.invoke() as Cookie)
            }
        }

    /** Stops the renderings under way (their results are dropped). */
    override fun cancel() {
        // The scope stays usable, so a later update can start new renders.
        renderJob?.cancel()
        patchJob?.cancel()
    }

    /** The page is no longer shown: stops all its work. */
    fun release() {
        // After this, anything launched on the scope is cancelled at once, so refresh, update and
        // loadText start nothing; ReaderView calls this when it removes the page.
        scope.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.WHITE)
        // Stretches entire over the whole view, so at zoom 2 each of its pixels covers two view
        // pixels in each direction.
        entire?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
        val p = patch
        // Drawn only when it was made for the present width, over the blurrier stretched layer.
        if (p != null && patchWidth == width) {
            canvas.drawBitmap(p, patchRect.left.toFloat(), patchRect.top.toFloat(), null)
        }
        val f = factor
        // Each quad is drawn as the axis-aligned box from its ul corner to its lr corner, scaled
        // to view pixels.
        selectedQuads?.forEach { canvas.drawRect(it.ul_x * f, it.ul_y * f, it.lr_x * f, it.lr_y * f, selectPaint) }
        searchBoxes?.forEach { canvas.drawRect(it.ul_x * f, it.ul_y * f, it.lr_x * f, it.lr_y * f, searchPaint) }
        frame?.let {
            canvas.drawRect(it.x0 * f, it.y0 * f, it.x1 * f, it.y1 * f, framePaint)
        }
        inkStroke?.let { points ->
            val path = Path()
            // The first point starts the path, and each later point adds a line to it; points are
            // scaled from page units to view pixels.
            points.forEachIndexed { i, p -> if (i == 0) path.moveTo(p.x * f, p.y * f) else path.lineTo(p.x * f, p.y * f) }
            canvas.drawPath(path, inkPaint)
        }
    }

    /** Starts loading the page's text, which selecting needs. */
    fun loadText() {
        val nav = navigator ?: return
        // At most one load is ever started: once text or getTextJob is set, no second load begins.
        if (text == null && getTextJob == null) {
            getTextJob = scope.launch {
                // The text is extracted on an IO thread and assigned back on the main thread.
                text = withContext(Dispatchers.IO) { nav.getPageText(page) }
            }
        }
    }

    /** Selects the text from a to b (page units, in reading order either way). */
    fun select(a: Point, b: Point) {
        // Without text, this starts the load and returns with nothing selected, and a later call
        // does the selecting. The lines of all blocks, in order, form one character sequence.
        val lines = text?.blocks?.flatMap { it.lines.asList() } ?: return loadText()
        var start = -1
        var end = -1
        var offset = 0
        for (line in lines) {
            // start and end are character offsets into that sequence, each taken from the first
            // line the point is in or above.
            if (start < 0) start = position(line, a, offset)
            if (end < 0) end = position(line, b, offset)
            offset += line.chars.size
        }
        // A point below every line selects up to the end of the text.
        if (start < 0) start = offset
        if (end < 0) end = offset
        // Ordering the two offsets lets the drag run backwards as well.
        val from = minOf(start, end)
        val to = maxOf(start, end)
        val quads = ArrayList<Quad>()
        offset = 0
        for (line in lines) {
            // Characters whose overall index lies in [from, to) are kept, so the character at
            // index to is not selected.
            val chars = line.chars.filterIndexed { i, _ -> offset + i in from until to }.map { it.quad }
            offset += line.chars.size
            if (chars.isNotEmpty()) {
                val x0 = chars.minOf { it.ul_x }
                val y0 = chars.minOf { it.ul_y }
                val x1 = chars.maxOf { it.lr_x }
                val y1 = chars.maxOf { it.lr_y }
                // One quad per line: the box around the characters kept on it. For example, with
                // the lines Hello and World, a after the second character of Hello (start 2) and b
                // after the third character of World (end 8) select llo and Wor, giving two quads.
                quads.add(Quad(x0, y0, x1, y0, x0, y1, x1, y1))
            }
        }
        // An empty range, with a and b at the same offset, clears the selection.
        selectedQuads = if (quads.isEmpty()) null else quads.toTypedArray()
        invalidate()
    }

    /** Where p falls in the text if it is in or above the line, else -1. */
    private fun position(line: StructuredText.TextLine, p: Point, offset: Int): Int = when {
        // A point above the line falls before the line's first character.
        p.y < line.bbox.y0 -> offset
        // -1 means the point is below this line, so the search moves on to the next line.
        p.y > line.bbox.y1 -> -1
        else -> offset + line.chars.count { (it.quad.ul_x + it.quad.ur_x) / 2 <= p.x }
    }

    fun clearSelection() {
        selectedQuads = null
        invalidate()
    }
}
