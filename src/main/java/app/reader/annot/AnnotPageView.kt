/*
 * A page-viewing container that turns touch gestures, finished ink strokes and text selections
 * into PDF annotations kept in a shared ReaderViewModel. setup must run before anything else,
 * because nearly every override reads the lateinit mViewModel. setup also registers the select,
 * scroll and drawing handlers and installs the gesture listener. Ink strokes are built on an IO
 * coroutine, stored through AnnotationStore, then handed to the view model on the main thread.
 * Closing a selection either creates a markup annotation or copies text, depending on the edit
 * mode. The view model's currentState gates most gesture handling, and isEditing decides whether
 * pageListener is activated or only refreshed.
 */
package app.reader.annot

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.billing.Analytics
import app.pdf.viewer2.DeleteStyleLayerCoroutine
import app.pdf.viewer2.ReaderViewModel
import app.pdf.viewer2.queryPointAt
import app.reader.ui.AnnotationInfo
import app.reader.ui.AnnotationMessage
import app.reader.ui.ColorUtils
import app.sticker.DecoratedElement
import app.sticker.DecorationView
import com.artifex.mupdf.fitz.PDFAnnotation
import com.artifex.mupdf.fitz.Point
import com.blankj.utilcode.util.ToastUtils
import com.pellezo.free.viewer.all.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import edit.EditMode
import gesture.SelectItem
import com.blankj.utilcode.util.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import event.AnnotationEvent
import layers.AnnotationListener
import layers.ScrollHandler
import layers.SelectHandler
import layers.SignSettings
import util.DisplayUtils
import pdfview.PageNavigator
import pdfview.PageView
import pdfview.ViewMode
import pdfview.ViewMode.ViewModeKind
import registry.ElementRegistry
import state.AnnotationMode
import state.AnnotationResult
import storage.AnnotationStore
import touch.AnnotCallbacks
import touch.BrushParams
import touch.GestureListener
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Serves as its own AnnotationListener and AnnotCallbacks, and setup also passes it as the
 * SelectItem host, so one instance receives ink, selection, gesture and delete callbacks.
 */
open class AnnotPageView(context: Context) : ViewMode(context, null),
    AnnotationListener, AnnotCallbacks {
    /**
     * Read by onUserInteraction, onContentTap and onScrollIdle to choose between activating
     * pageListener and just refreshing it; being atomic, a read from any thread sees the latest
     * value.
     */
    private val isEditing = AtomicBoolean(false)
    /**
     * Created on first access, which normally happens when setup registers it; its currentColor
     * overrides the color of every finished ink stroke.
     */
    private val drawBoard by lazy {
        SignSettings(this)
    }
    private val mToastUtils by lazy {
        ToastUtils.make()
    }

    /**
     * Assigned only in setup; any callback that arrives before setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: ReaderViewModel
    var muCore: PageNavigator? = null
        private set
    /**
     * Every use goes through a safe call, so a null listener simply skips activate, refresh and
     * dismiss.
     */
    private var pageListener: SignItem? = null
    /**
     * Set when a selection closes with ink style in highlight mode, which hides the highlight
     * panel; reopening clears it and shows the panel again. While it stays true, the markup and
     * copy branches do nothing.
     */
    private var inkChangePending = false

    override fun onUserInteraction() {
        mViewModel.controlsVisible.value = true
        if (isEditing.get()) {
            pageListener?.activate()
        }
    }

    override fun onContentTap() {
        // Taps only matter in the Main state.
        if (mViewModel.currentState != AnnotationResult.Main) return

        if (isEditing.get()) {
            pageListener?.activate()
        } else {
            pageListener?.refresh()
        }
    }

    override fun onChildTransformed(v: View?, left: Float, top: Float, right: Float, bottom: Float) {
        super.onChildTransformed(v, left, top, right, bottom)
        // Mirrors the current zoom into the view model after each child transform, so observers
        // follow the scale.
        mViewModel.scaleValue.value = scale
    }

    override fun accentColor(): Int {
        return ContextCompat.getColor(context, R.color.ar)
    }

    override fun onInkFinished(params: BrushParams) {
        // Needs an AppCompatActivity for its lifecycle scope; any other context drops the stroke
        // silently.
        val activity = context as? AppCompatActivity ?: return
        val scope = activity.lifecycleScope
        scope.launch(Dispatchers.IO) {
            // Replaces whatever color the caller set with the drawing board's current color.
            params.color = drawBoard.currentColor
            val pageNumber = params.pageNumber

            // Built under a lock on the AnnotationMessage class. If building the info throws, an
            // empty default AnnotationInfo is used, and the stroke points are carried in the dash
            // field.
            val annotationInfo = synchronized(AnnotationMessage::class) {
                var inkInfo: AnnotationInfo? = null
                runCatching {
                    inkInfo = AnnotationInfo(
                        color = ColorUtils.toComponents(params.color).toMutableList(),
                        type = PDFAnnotation.TYPE_INK,
                        opacity = 255f,
                        width = params.strokeWidth,
                        dash = params.points
                    )
                }
                inkInfo ?: AnnotationInfo()
            }
            val annotationMessage = AnnotationMessage(
                pageNumber,
                null,
                annotationInfo = annotationInfo
            )

            // If muCore is null or addInk yields null, the coroutine ends with no UI update and no
            // analytics event.
            val annotationSingle =
                muCore?.let { AnnotationStore.addInk(it, annotationMessage) } ?: return@launch
            Analytics.logEvent("edit_style_use", "brush")
            // UI work moves back to Main. Only displayed pages whose page number matches the new
            // annotation are refreshed, and then the listener is dismissed.
            scope.launch(Dispatchers.Main) {
                mViewModel.addAnnotation(annotationSingle, refreshDisplayPages = true)
                val pages = getDisplayPages()
                pages.filter { it.page == annotationSingle.pageNumber }
                    .forEach { it.refresh() }
                pageListener?.dismiss()
            }
        }
    }

    override fun onSelecting(closing: Boolean) {
        // Posted rather than set, so observers see the value on a later main-thread pass.
        mViewModel.isSelecting.postValue(closing)

        // Without an edit mode there is nothing more to do.
        val style = mViewModel.editMode ?: return
        if ((closing)) {
            if (mViewModel.currentState == AnnotationResult.Accept &&  style == EditMode.Ink && mViewModel.annotationMode.value == AnnotationMode.HIGH_LIGHT_MODE) {
                mViewModel.highlightPanelVisible.value = false
                inkChangePending = true
            }

        } else {
            if (mViewModel.currentState == AnnotationResult.Accept) {
                if (style == EditMode.Ink && mViewModel.annotationMode.value == AnnotationMode.HIGH_LIGHT_MODE && inkChangePending) {
                    mViewModel.highlightPanelVisible.value = true
                    inkChangePending = false
                }
                if (style != EditMode.Ink) {
                    val isStyleSetting = style.isMarkup

                    // The markup branch targets the first displayed page with non-empty selected
                    // quads. It returns afterwards even when no page has a selection, so a markup
                    // style never reaches the copy branch.
                    if (isStyleSetting && !inkChangePending) {
                        val firstValidPage = getDisplayPages().firstOrNull { !it.selectedQuads.isNullOrEmpty() }

                        if (firstValidPage != null) {
                            // Falls back to -1 if the edit mode has been cleared in the meantime.
                            val selectedType = mViewModel.editMode?.annotType ?: -1

                            val targetPage = firstValidPage.getPage()

                            // Underline and strike-out each get their own fixed ARGB color. Every
                            // other type, highlight included, takes the last one.
                            val markupColor = when (selectedType) {
                                PDFAnnotation.TYPE_UNDERLINE -> -15678664
                                PDFAnnotation.TYPE_STRIKE_OUT -> -65536
                                else -> -7341
                            }

                            val annotationInfo = AnnotationInfo(
                                ColorUtils.toComponents(markupColor).toMutableList(),
                                selectedType,
                                "",
                                Date(System.currentTimeMillis() / 1000 * 1000),
                                firstValidPage.getSelectBox()?.toList() ?: emptyList(),
                            )
                            val markupMsg = AnnotationMessage(
                                targetPage,
                                null,
                                annotationInfo = annotationInfo
                            )

                            val newAnnotationSingle = muCore?.let { AnnotationStore.addMarkup(it, markupMsg) }

                            // Analytics log
                            val analyticsParam = if (newAnnotationSingle == null) {
                                null
                            } else if (newAnnotationSingle.annotation == null) {
                                "unknown"
                            } else {
                                when (newAnnotationSingle.annotationType()) {
                                    PDFAnnotation.TYPE_FREE_TEXT -> "freeText"
                                    PDFAnnotation.TYPE_STRIKE_OUT -> "deleteline"
                                    PDFAnnotation.TYPE_HIGHLIGHT -> "backcolor"
                                    PDFAnnotation.TYPE_UNDERLINE -> "underline"
                                    else -> "unknown"
                                }
                            }
                            Analytics.logEvent("edit_style_use", analyticsParam)

                            // Stop any running scroll
                            scroller.forceFinished(true)

                            // The refresh is posted to the view's queue, so it runs after the
                            // current callback returns.
                            mViewModel.addAnnotation(newAnnotationSingle, true)
                            post(
                                PageRefreshTask(
                                    firstValidPage,
                                    true
                                )
                            )
                        }
                        return
                    }

                    // The copy branch reads the most recently selected view, not the first page
                    // with a selection.
                    if (style == EditMode.CopyText && !inkChangePending) {
                        val selectedPageView = getLastSelectView()
                        if (selectedPageView != null && selectedPageView is PageView) {
                            Analytics.logEvent("edit_style_use", "copy")
                            // The toast appears as soon as a PageView is found, whether or not any
                            // text ends up copied.
                            mToastUtils.show(selectedPageView.context.getString(R.string.ff))
                            val quads = selectedPageView.selectedQuads
                            if (!quads.isNullOrEmpty()) {
                                val pageNumber = selectedPageView.page
                                val page = selectedPageView.core?.loadPage(pageNumber)
                                if (page != null) {
                                    // Text is extracted from the upper-left corner of the first
                                    // quad to the lower-right corner of the last quad.
                                    val copyBegin = Point(quads[0].ul_x, quads[0].ul_y)
                                    val copyEnd = Point(
                                        quads.last().lr_x,
                                        quads.last().lr_y
                                    )
                                    val text = page.toStructuredText().copy(copyBegin, copyEnd)
                                    if (!text.isNullOrEmpty()) {
                                        val clipboard =
                                            selectedPageView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                        // The clip is labelled with the application's label.
                                        val clip = ClipData.newPlainText(
                                            selectedPageView.context.packageManager.getApplicationLabel(
                                                selectedPageView.context.applicationInfo
                                            ), text
                                        )
                                        clipboard.setPrimaryClip(clip)
                                        // The selection is cleared only when some text was
                                        // actually copied.
                                        selectedPageView.clearSelection()
                                    }
                                }
                            }
                            // Once a PageView was found, its refresh is posted whatever the copy
                            // outcome.
                            post(
                                PageRefreshTask(
                                    selectedPageView,
                                    false
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun canScroll(): Boolean {
        // A null LiveData value counts as scrolling allowed.
        return mViewModel.scrollEnabled.value ?: true
    }

    fun setup(
        viewModel: ReaderViewModel,
        muCore: PageNavigator?,
        pageListener: SignItem?
    ) {
        this.mViewModel = viewModel
        this.muCore = muCore
        this.pageListener = pageListener

        // Shared handle icons and border paint are loaded only once
        val res = resources
        val ctx = context
        // The icons and paint are static on DecorationView and shared by all instances. The
        // initialized flag limits this loading to the first setup call that sees it false.
        if (res != null && ctx != null && !DecorationView.initialized) {
            val startDrawable = ContextCompat.getDrawable(ctx, R.drawable.nj)
            DecorationView.topLeftBitmap = startDrawable?.let { ImageUtils.drawable2Bitmap(it) }
            val endDrawable = ContextCompat.getDrawable(ctx, R.drawable.nk)
            DecorationView.bottomRightBitmap = endDrawable?.let { ImageUtils.drawable2Bitmap(it) }
            val paint = DecorationView.maskPaint
            paint.color = ContextCompat.getColor(ctx, R.color.ar)
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            // The border stroke is 2 dp, converted to pixels.
            paint.strokeWidth = DisplayUtils.dpToPx(2f).toFloat()
            DecorationView.initialized = true
        }

        val selectHandler = SelectHandler()
        val host = this as SelectItem
        // Adds the select, scroll and drawing handlers to the global ElementRegistry list.
        ElementRegistry.elements.add(selectHandler)
        ElementRegistry.elements.add(ScrollHandler(context, host))
        ElementRegistry.elements.add(drawBoard)

        // This view acts as both arguments of the gesture listener.
        setTouchListener(
            GestureListener(
                host,
                host
            )
        )

        setBackgroundColor(context.getColor(R.color.bv))
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // A pinch during Accept drops back to Annot and Viewing mode before the base class starts
        // scaling; the gesture is always accepted.
        if (mViewModel.currentState == AnnotationResult.Accept) {
            mViewModel.changeState(AnnotationResult.Annot)
            setMode(ViewModeKind.Viewing)
        }
        super.onScaleBegin(detector)
        return true
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Scrolling hides the controls. In Annot it also clears the selected annotation and the
        // selected point.
        mViewModel.controlsVisible.value = false
        if (mViewModel.currentState == AnnotationResult.Annot && mViewModel.selectedAnnotation.value != null) {
            mViewModel.clearSelection()
        }

        if (mViewModel.currentState == AnnotationResult.Annot) {
            mViewModel.selectedPoint.value = null
        }
        super.onScroll(e1, e2, distanceX, distanceY)
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Taps are handled only in the Annot and Accept states.
        if (mViewModel.currentState == AnnotationResult.Annot || mViewModel.currentState == AnnotationResult.Accept) {
            val child = findPageAt(e.x.toInt(), e.y.toInt())
            val point = toContentPoint(e.x, e.y)
            if (child is PageView) {
                val pageView = child
                // Screen coordinates go to content coordinates, then to coordinates relative to
                // the tapped page.
                val docRelXY = pageView.toPagePoint(point.x, point.y)
                val viewModel = mViewModel
                val pageNumber = pageView.getPage()

                var state = false
                // In copy mode no hit test runs, so state stays false and the selection is
                // cleared.
                if (viewModel.annotationMode.value != AnnotationMode.COPY_MODE) {
                    val isHandle = Ref.BooleanRef()
                    val pointRef = Ref.ObjectRef<Point>()
                    // queryPointAt runs in the view model's scope and writes its results into the
                    // two refs.
                    viewModel.viewModelScope.launch {
                        queryPointAt(
                            docRelXY,
                            pointRef,
                            viewModel,
                            isHandle,
                            pageNumber
                        )
                    }
                    state = isHandle.element
                }
                // If the tap did not land on a handle, both the annotation selection and the
                // selected point are cleared.
                if (!state) {
                    mViewModel.clearSelection()
                    mViewModel.selectedPoint.value = null
                }
            }
        }
        // Returns false so the tap is not reported as consumed here.
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The base class handles the event first; this override always reports the event as
        // consumed.
        super.onTouchEvent(event)
        if (mViewModel.currentState == AnnotationResult.Accept) {
            // During Accept, a multi-touch event makes the page under the first pointer drop its
            // selection and redraw after 500 ms.
            if (event.pointerCount > 1) {
                val child = findPageAt(event.x.toInt(), event.y.toInt())
                if (child != null && child is PageView) {
                    child.postDelayed({
                        child.clearSelection()
                        child.refresh()
                    }, 500)
                }
            }
        }
        return true
    }

    override fun onDeleteLayer(bean: AnnotationEvent) {
        Analytics.logEvent("click_delete_style_layer")

        val viewModel = mViewModel

        // The deletion runs on IO in the view model's scope, so it is not tied to this view's
        // lifecycle.
        viewModel.viewModelScope.launch (Dispatchers.IO) {
            app.pdf.viewer2.DeleteStyleLayerCoroutine(bean, viewModel, null).invokeSuspend(Unit)
        }
    }

    suspend fun hasSelectableText() : Boolean {
        // Main and Search never offer selectable text.
        if(mViewModel.currentState == AnnotationResult.Main || mViewModel.currentState == AnnotationResult.Search) return false
        val pageView = withContext(Dispatchers.IO) {
            try {
                getDisplayPages().firstOrNull {
                    val pageNum = it.getPage()
                    // pageTextCache is keyed "PAGE-n" and records whether page n has text, so a
                    // page already checked is not loaded again.
                    if (mViewModel.pageTextCache.containsKey("PAGE-$pageNum")) {
                        val state = mViewModel.pageTextCache["PAGE-${it.getPage()}"]
                        if (state == true) {
                            return@firstOrNull true
                        }
                        return@firstOrNull false
                    }
                    // Otherwise the page's structured text is loaded and checked for blocks. An
                    // exception counts as no text, and the result is cached either way.
                    val isContain = try {
                        val page = it.core?.loadPage(it.page)
                        page != null && page.toStructuredText().blocks.isNotEmpty()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    mViewModel.pageTextCache["PAGE-${it.getPage()}"] = isContain
                    if (isContain) {
                        true
                    } else {
                        false
                    }
                }
            } catch (e: Throwable) {
                // Any throwable during the scan is reported to Crashlytics and treated as no text
                // found.
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }
        // True when at least one displayed page has text.
        return pageView != null
    }

    override fun onScrollIdle() {
        // When scrolling stops and no editing is active, an already active listener is refreshed;
        // an inactive one is left alone.
        if (!isEditing.get()) {
            val isActivate = pageListener?.isActive() == true
            if (isActivate) {
                pageListener?.refresh()
            }
        }
    }

    companion object {
        const val NO_FLAG: Int = 0
    }
}
