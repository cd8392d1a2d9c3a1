/*
 * Builds a HighlightView overlay that spotlights the tipAnchor view's rectangle, measured within
 * rootLayout, and adds it on top of the window's decor view. The overlay can be removed by its
 * close view, by the action wired to the highlighted area or by back press through a registered
 * callback. Tapping the overlay itself triggers back. Errors while building or attaching it are
 * recorded to Crashlytics rather than thrown.
 */
package app.pdf.viewer

import android.graphics.RectF
import android.view.ViewGroup
import android.widget.TextView
import com.pellezo.free.viewer.all.R
import app.reader.annot.HighlightView
import app.scan.flow.RemoveAndClickAction
import app.scan.flow.RemoveViewClickListener
import app.scan.flow.ViewRemovingBackCallback
import app.util.ViewUtils
import app.databinding.ReaderBinding

/**
 * 在窗口 decorView 上添加高亮 tipAnchor 区域的提示视图，并注册返回键回调；出错时上报异常。
 */
class HighlightTipRunnable(private val activity: PdfReaderBaseActivity<*, *>) : Runnable {

    override fun run() {
        val fragment = activity
        val binding0 = fragment.binding as ReaderBinding
        // Computed outside the try, so an exception while measuring propagates instead of being
        // recorded.
        val rect = ViewUtils.getRectInParent(binding0.rootLayout, (fragment.binding as ReaderBinding).tipAnchor)
        val clipRect = RectF(rect)
        val themeButtonRect = (fragment.binding as ReaderBinding).tipAnchor
        val message = fragment.getString(R.string.h4)
        try {
            val backDispatcher = fragment.onBackPressedDispatcher
            val contentParent = fragment.window.decorView as ViewGroup
            val highlightView = HighlightView(fragment).apply {
                // A tap on the overlay goes through the dispatcher and so reaches the callback
                // registered below.
                setOnClickListener { backDispatcher.onBackPressed() }
                setHighlightRect(clipRect)
                setEmailClick(RemoveAndClickAction(contentParent, this, themeButtonRect) as Function0<Unit>)
                findViewById<TextView>(R.id.a5k)!!.text = message
                findViewById<android.view.View>(R.id.eu)!!.setOnClickListener(RemoveViewClickListener(contentParent, this))
            }
            contentParent.addView(highlightView)
            // The callback is added after the view is attached and is given the dispatcher and
            // parent, so a back press can remove the overlay.
            backDispatcher.addCallback(ViewRemovingBackCallback(highlightView, contentParent, backDispatcher))
        } catch (e: Throwable) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
