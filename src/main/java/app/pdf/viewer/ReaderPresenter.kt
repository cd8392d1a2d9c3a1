/*
 * Drives the PDF reader screen as an AnnotPageView bound to PDFReaderActivity. setupReader records
 * open analytics and builds a horizontal page list backed by PageAdapter. Depending on the
 * adapter's mode, it installs either a scroll handler or a page-number label, and it can open an
 * annotation tool from an intent extra. It then decides from MMKV whether to show the hint view.
 * onPageSelected keeps the activity's current page, the page-number label and a delayed handler
 * message in step with each page change. setupScrollHandler calls prepareScroll in the caller's
 * context and then switches to the main dispatcher to install the scroll bar.
 */
package app.pdf.viewer

import android.os.Message
import android.text.TextUtils
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.PageAdapter
import app.billing.Analytics
import app.billing.MmkvHolder
import app.databinding.ReaderBinding
import app.reader.annot.AnnotPageView
import app.reader.ui.PageScrollBar
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import com.pellezo.free.viewer.ui.widget.WrapLayoutLinearLayoutManager
import com.tencent.mmkv.MMKV
import decoration.SpacingItemDecoration
import hashing.HashUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.MmkvInitializer
import state.AnnotationResult

/**
 * Handles PDF reader logic calls.
 *
 * This presenter manages reader initialization, page state, and scroll behavior.
 */
class ReaderPresenter(val readerActivity: PDFReaderActivity) :
    AnnotPageView(readerActivity) {

    override fun setupReader() {
        readerActivity.showEmailTipOnce(false)
        // The open counter is bumped on the IO dispatcher only when the activity has a file Uri.
        // The launch uses GlobalScope, so it is not tied to the screen's lifecycle.
        readerActivity.fileUri?.let {
            GlobalScope.launch(Dispatchers.IO) {
                OpenFileCountTask(null).invokeSuspend(Unit)
            }
        }

        val isDemo = readerActivity.isDemo
        Analytics.trackOpen("PDF", isDemo)
        val demo = readerActivity.demoFile
        // Demo names are logged as events. Only the name open_demo_file gets the PDF parameter,
        // and all other names get null.
        if (demo.isNotEmpty()) {
            Analytics.logEvent(demo, if ("open_demo_file" == demo) "PDF" else null)
        }

        (readerActivity.binding() as ReaderBinding).loadingView.visibility = View.GONE
        this.mViewModel.ready = true

        // Without a navigator the method stops here. Analytics and the ready flag are already set
        // at this point, but the page list is never built.
        val navigator = readerActivity.navigator ?: return
        val binding = readerActivity.binding() as ReaderBinding

        binding.loadingView.visibility = View.GONE

        val pageList = binding.pageList
        val wrapLayoutLinearLayoutManager: LinearLayoutManager = WrapLayoutLinearLayoutManager()
        wrapLayoutLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        pageList.layoutManager = wrapLayoutLinearLayoutManager

        val pageCount = navigator.pageCount

        val fileUri = readerActivity.fileUri
        // The adapter key is the hash of the file Uri. With no Uri the current time is hashed
        // instead, so the key differs on each open.
        val pageAdapter = PageAdapter(readerActivity, navigator,
            HashUtils.hash(fileUri?.toString() ?: System.currentTimeMillis().toString()),
            pageCount, readerActivity)

        readerActivity.pageAdapter = pageAdapter

        // Mode 1 shows the label as page 1 of pageCount and turns on the hint flag. Any other mode
        // posts setupScrollHandler to the view's queue, so it runs after the current work
        // finishes.
        if (pageAdapter.mode != 1) {
            readerActivity.readerView.postDelayed({ readerActivity.setupScrollHandler() }, 0L)
        } else {
            binding.pageNumberText.visibility = View.VISIBLE
            TextSetHandler(binding).invoke(readerActivity.getString(R.string.qe,
                "1", readerActivity.navigator?.pageCount.toString()))
            mViewModel.showHint = true
        }

        pageList.adapter = pageAdapter
        binding.pageList.addItemDecoration(
            SpacingItemDecoration(resources.getDimensionPixelSize(
                R.dimen.lh)), -1
        )
        binding.pageList.visibility = View.VISIBLE
        binding.pageBar.visibility = View.VISIBLE

        if (readerActivity.intent.getIntExtra("3VznOlNg", 0) != 0) {
            val id = readerActivity.intent.getIntExtra("3VznOlNg", 0)

            // Values 9, 10 and 11 open the note, sign and stamp tools after the tools button is
            // clicked. Any other non-zero value only clicks the tools button.
            if (id != 0) {
                binding.toolsButton.performClick()
                when (id) {
                    9 -> binding.toolbar.openNoteTool()
                    10 -> binding.toolbar.openSignTool()
                    11 -> binding.toolbar.openStampTool()
                }
            }
        }

        val customKey = "tfZjI6OW"
        val hintView = binding.hintView

        var shouldShowHint = true
        if (!TextUtils.isEmpty(customKey)) {
            try {
                // Double-checked locking on MmkvInitializer's class keeps initialization and the
                // holder assignment to at most once, even when several threads arrive together.
                if (MmkvHolder.mmkv == null) {
                    synchronized(MmkvInitializer::class.java) {
                        if (MmkvHolder.mmkv == null) {
                            MmkvInitializer.initialize()
                            MmkvHolder.mmkv = MMKV.i()
                        }
                    }
                }
                val mmkv = MmkvHolder.mmkv
                if (mmkv != null) {
                    shouldShowHint = mmkv.c(customKey, true)
                }
            } catch (e: Throwable) {
                // Storage failures leave the hint shown
            }
        }

        // Besides thrown errors, a store that is still null after initialization also leaves the
        // hint visible.
        hintView.visibility = if (!shouldShowHint) View.GONE else View.VISIBLE
    }

    /**
     * i is treated as 1-based: the label shows i, while currentPage and the handler message carry
     * i - 1, so selecting 3 stores index 2.
     */
    override fun onPageSelected(i: Int) {
        val w = mViewModel.annotationResult

        // currentPage, the label and the transition change only in the Main state. The handler
        // message and updatePageState run in every state.
        if (w == AnnotationResult.Main) {
            readerActivity.currentPage = i - 1

            val binding = readerActivity.binding() as ReaderBinding
            val autoTransition = AutoTransition()
            autoTransition.setDuration(200)
            autoTransition.addListener(
                TransitionPauseListener(
                    autoTransition,
                    readerActivity
                )
            )

            TransitionManager.beginDelayedTransition(
                (readerActivity.binding() as ReaderBinding).root,
                autoTransition
            )

            binding.pageNumberText.visibility = View.VISIBLE
            TextSetHandler(binding).invoke(readerActivity.getString(R.string.qe,
                i.toString(), readerActivity.navigator?.pageCount.toString()))
        }

        // Any pending what=1 message is dropped before a new one is posted. Rapid page changes
        // therefore deliver only the last index, 50 ms after the final change.
        if (readerActivity.handler.hasMessages(1)) {
            readerActivity.handler.removeMessages(1)
        }

        val message = Message.obtain()
        message.what = 1
        message.obj = (i - 1)
        readerActivity.handler.sendMessageDelayed(message, 50)
        readerActivity.updatePageState()
    }

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Sets up the scroll handler for the PDF reader.
     */
    suspend fun setupScrollHandler(activity: PDFReaderActivity) {
        // prepareScroll runs in whatever context the caller uses, and only setScrollHandler is
        // forced onto the main dispatcher.
        activity.readerView.prepareScroll()
        withContext(Dispatchers.Main) {
            activity.readerView.setScrollHandler(PageScrollBar(activity))
        }
    }
}
