/*
 * Base for the PDF reader screen. It slides the top bar, bottom bar and bottom panel in and out,
 * follows the input panel through a global layout listener, runs searches and adds signature
 * images. Showing and hiding each use one AnimatorSet, built on first use in AnnotationResult.Main
 * mode and kept in showAnimator and hideAnimator. Flags shared through the view model are written
 * here: barsHidden, ready and saving.
 */
package app.pdf.viewer

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.pellezo.free.viewer.App
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import java.io.File
import kotlinx.coroutines.withContext
import app.pdf.viewer2.ReaderViewModel
import app.reader.annot.AnnotPageView
import app.reader.annot.SignBitmapItem
import app.reader.annot.SignItem
import app.sticker.BoxViewHost
import app.databinding.ReaderBinding
import state.AnnotationResult
import model.SignSource
import pdfview.PageView
import app.billing.MmkvHolder
import app.billing.Analytics
import util.DisplayUtils

abstract class PdfReaderBaseActivity<VM : ReaderViewModel, Binding> :
	BannerActivityBase<ReaderBinding, VM>(), SignItem, BoxViewHost {

	/**
	 * Subtracted from pdfView.scrollOffset each time the hide animation ends.
	 */
	@JvmField var pendingOffset = 0
	/**
	 * Built once by activate and replayed on later calls; null until the first show in Main mode.
	 */
	var showAnimator: AnimatorSet? = null
	/**
	 * Works the same way for animateHeaderOut; isActive reads its started state.
	 */
	var hideAnimator: AnimatorSet? = null

	init {
		// toast style for this screen
		lazy {
			val utils = ToastUtils()
			val yOffset = DisplayUtils.dpToPx(76f)
			utils.setGravity(49, 0, yOffset)
			utils.setBgResource(com.pellezo.free.viewer.all.R.drawable.cw)
			utils.setTextColor(ContextCompat.getColor(App.instance, com.pellezo.free.viewer.all.R.color.white))
			utils
		}
	}

	override fun onDestroy() {
		// Removal needs the same listener instance that registerLayoutListener added.
		binding.inputPanel.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
		// Each pair's first element is released before the activity's own teardown.
		for (pair in viewModel.pairs) {
			pair.first.release()
		}
		super.onDestroy()
	}

	abstract val pdfView: AnnotPageView

	/**
	 * Only in Main mode. The set is built once, so bar heights are read on first use and later
	 * calls replay those start values.
	 */
	override fun activate() {
		if (viewModel.mode === AnnotationResult.Main) {
			val binding = binding
			val running = showAnimator
			if (running != null) {
				running.start()
				return
			}
			// The top bar moves from one bar height above to 0: with a 168 px bar it starts at
			// -168 and ends in place.
			val holder1 =
				PropertyValuesHolder.ofFloat(
					"translationY",
					-binding.topBar.getHeight().toFloat(),
					0f
				)
			val holder2 =
				PropertyValuesHolder.ofFloat(
					"translationY",
					binding.bottomBar.getHeight()
						.toFloat(),
					0f
				)
			val animator1 = ObjectAnimator.ofPropertyValuesHolder(
				binding.topBar,
				holder1
			)
			// Only the top bar's animator reports each frame to ContentPaddingAnimator.
			animator1.addUpdateListener(ContentPaddingAnimator(binding, this))
			val animator2 = ObjectAnimator.ofPropertyValuesHolder(
				binding.bottomBar,
				holder2
			)
			// The bottom panel shares holder2, so it moves by the bottom bar's height, not its
			// own.
			val animator3 = ObjectAnimator.ofPropertyValuesHolder(
				binding.bottomPanel,
				holder2
			)
			val set = AnimatorSet()
			set.playTogether(animator1, animator2, animator3)
			set.setDuration(300)
			set.interpolator = DecelerateInterpolator()
			set.addListener(ReaderAnimationListener(this, binding))
			set.start()
			showAnimator = set
		}
	}

	/**
	 * False from the moment the hide set starts until it ends.
	 */
	override fun isActive(): Boolean =
		hideAnimator?.isStarted != true

	override fun registerLayoutListener() {
		binding.inputPanel.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener)
	}

	public override fun dismiss() {
		binding.inputPanel.dismiss()
	}

	val isLastPage: Boolean
		get() {
			// Pages count from 0: with 10 pages, a first displayed page of 9 makes this true. With
			// nothing displayed it is false.
			val firstView: PageView = pdfView.getDisplayPages().firstOrNull() ?: return false
			return firstView.page == pdfView.pageCount - 1
		}

	public override fun refresh() {
		animateHeaderOut()
	}

	fun animateHeaderOut() {
		// Returns before building anything outside Main, so the set is first built in Main mode.
		if (viewModel.mode != AnnotationResult.Main) return

		val binding = binding
		val running = hideAnimator
		if (running != null) {
			running.start()
			return
		}

		// Mirror of the show set: the top bar ends one bar height above, and the bottom bar and
		// panel end one bottom-bar height below.
		val holder1: PropertyValuesHolder = PropertyValuesHolder.ofFloat(
			"translationY",
			0f,
			-binding.topBar.getHeight().toFloat()
		)
		val holder2: PropertyValuesHolder = PropertyValuesHolder.ofFloat(
			"translationY",
			0f,
			binding.bottomBar.getHeight().toFloat()
		)
		val animator1: ValueAnimator = ObjectAnimator.ofPropertyValuesHolder(
			binding.topBar,
			holder1
		)
		animator1.addUpdateListener(ToolbarPaddingAnimator(binding, this))
		val animator2: Animator = ObjectAnimator.ofPropertyValuesHolder(
			binding.bottomBar,
			holder2
		)
		val animator3: Animator = ObjectAnimator.ofPropertyValuesHolder(
			binding.bottomPanel,
			holder2
		)
		val set = AnimatorSet()
		set.playTogether(animator1, animator2, animator3)
		set.setDuration(300)
		set.setInterpolator(DecelerateInterpolator())
		set.addListener(object : Animator.AnimatorListener {
			// Runs at every start, replays included. The stored flag decides whether a refresh is
			// posted, insets are updated, and barsHidden stays false until the end.
			override fun onAnimationStart(animator: Animator) {
				// The stored flag defaults to true when it was never written.
				if (MmkvHolder.getBoolean("tfZjI6OW", true)) postRefresh(this@PdfReaderBaseActivity, false)
				binding.contentContainer.updateInsets(null, true)
				viewModel.barsHidden = false
			}

			// Scroll is locked and the bottom bar is GONE only after the slide-out finishes, not
			// at its start.
			override fun onAnimationEnd(animator: Animator) {
				pdfView.scrollLocked.set(true)
				// Example: scrollOffset 500 with pendingOffset 40 becomes 460, and every later
				// hide takes another 40.
				pdfView.scrollOffset -= pendingOffset.toFloat()
				binding.bottomBar.setVisibility(View.GONE)
				viewModel.barsHidden = true
				postRefresh(this@PdfReaderBaseActivity, false)
			}

			override fun onAnimationCancel(animator: Animator) {
			}

			override fun onAnimationRepeat(animator: Animator) {
			}
		})

		set.start()
		hideAnimator = set
	}


	/**
	 * This runs on every global layout pass. The ready flag makes setPage fire only when the
	 * panel's visible state flips.
	 */
	fun updateKeyboardOffset() {
		// Example: the panel shows at 600 px in a non-Main mode, so the first pass sets ready and
		// calls setPage(600) and later passes return early. When it hides with currentPage 3,
		// setPage(-3) runs once.
		if (binding.inputPanel.getVisibility() == View.VISIBLE && viewModel.mode !== AnnotationResult.Main) {
			if (viewModel.ready) return
			viewModel.ready = true
			viewModel.setPage(binding.inputPanel.getHeight())
		} else {
			if (!viewModel.ready) return

			viewModel.ready = false
			// A null pageNumber is treated as 0, so setPage gets 0.
			viewModel.setPage(-1 * (viewModel.currentPage.value ?: 0))
		}
	}


	fun applySearch(query: String?) {
		// With no items and no results nothing is searched, and the search state is cleared
		// instead.
		if (viewModel.items.isEmpty() && viewModel.hasResult.isEmpty()) {
			viewModel.clearSearch()
			return
		}
		val content: String = query ?: ""
		val pageView: PageView? = pdfView.getDisplayedView() as? PageView
		// Scale factor is 1.0 when the displayed view is not a PageView.
		viewModel.search(content, pageView?.factor ?: 1.0f, false, false)
	}

	/**
	 * If Glide cannot decode the file, get() throws and the exception leaves this function before
	 * any item is added. The view work after withContext resumes on the caller's dispatcher, so
	 * call this from a main-thread coroutine.
	 */
	suspend fun addSignatureFromFile(signSource: SignSource) {
		// get() blocks until Glide finishes decoding, so it runs inside withContext.
		val bitmap: Bitmap = withContext(kotlinx.coroutines.Dispatchers.IO) {
			val path = signSource.path()
			Glide.with(this@PdfReaderBaseActivity).asBitmap().load(File(path))
				.submit().get()
		}
		val binding = binding
		// The current time in milliseconds becomes the item id. The item is 480 by 120.
		val signItem: SignBitmapItem = SignBitmapItem(
			binding.signContainer.context, System.currentTimeMillis().toString(),
			bitmap, 480f, 120f
		)
		// The item is added first, then the container is told of the same item as OPERATION_ADD.
		binding.signContainer.addSignItem(signItem, true)
		binding.signContainer.notifyOperation(signItem, "OPERATION_ADD", true)
	}

	/**
	 * The persisted flag limits the tip to one showing across launches. It is shown only when the
	 * extra is set or destroy is true.
	 */
	fun showEmailTipOnce(destroy: Boolean) {
		val scanExtra = intent.getBooleanExtra("xsHgyH31", false)
		val fromScan = scanExtra || destroy
		val shown = MmkvHolder.getBoolean("KQUYI1cd", false)
		// The flag is written before the tip is laid out, so the tip counts as shown once
		// scheduled. When both sources hold the event logs scan; destroy true alone logs edit.
		if (fromScan && !shown) {
			MmkvHolder.putBoolean("KQUYI1cd", true)
			val source = if (scanExtra) "scan" else "edit"
			Analytics.logEvent("send_email_tip", source)
			// The cast throws ClassCastException unless the host is a PDFReaderActivity.
			binding.emailTipAnchor.viewTreeObserver.addOnGlobalLayoutListener(ReaderLayoutListener(this as PDFReaderActivity))
		}
	}

	fun resetView() {
		viewModel.resetQuery(null)
		binding.inputPanel.clearInput()
		binding.inputPanel.collapse()
	}

	private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateKeyboardOffset() }

	companion object {
		const val STATE_IDLE: Int = 0

		@JvmStatic
		fun autoScrollIfLast(fragment: PdfReaderBaseActivity<*, *>) {
			// Needs the last page showing, a non-zero page count, and a mode other than Main.
			if (fragment.isLastPage && fragment.viewModel.pageCount > 0 && fragment.viewModel.mode != AnnotationResult.Main) {
				// saving is set before the scroll, whose y amount is the page count, so pageCount
				// 12 scrolls by 12.
				fragment.viewModel.saving = true
				fragment.pdfView.scrollBy(0, fragment.viewModel.pageCount)
			}
		}

		@JvmStatic
		fun postRefresh(fragment: PdfReaderBaseActivity<*, *>, immediate: Boolean) {
			// Runs on a later UI loop pass, not inside the caller's frame.
			fragment.binding.contentContainer.post {
				fragment.refresh()
				// refresh always runs; immediate adds an inset update with false after it.
				if (immediate) fragment.binding.contentContainer.updateInsets(null, false)
			}
		}

		@JvmStatic
		fun applyQuery(activity: PDFReaderActivity, query: String?) {
			if (activity.viewModel.canSearch()) {
				val content: String = query ?: ""
				val pageView: PageView? = activity.pdfView.getDisplayedView() as? PageView
				activity.viewModel.search(content, pageView?.factor ?: 1.0f, false, false)
			}
		}
	}
}
