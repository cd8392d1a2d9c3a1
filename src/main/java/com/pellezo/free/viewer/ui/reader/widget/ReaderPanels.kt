/*
 * Holds four small views of the reader screen. SearchPanel drives its text field and the soft
 * keyboard through InputMethodManager. ContentContainer applies insets as padding and toggles the
 * status bar through the activity window's inset controller. ControlPanel and BottomMenu only
 * switch their own visibility.
 */
package com.pellezo.free.viewer.ui.reader.widget

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.pellezo.free.viewer.all.R

/** The reader's search bar: a text field (R.id.search_input); the keyboard's search action hands its text on. */
class SearchPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Looked up on each read; the layout must contain R.id.search_input or the !! throws.
     */
    val input: EditText
        get() = findViewById<EditText>(R.id.search_input)!!

    /** Shows the bar with the keyboard; onSearch gets the text of each search action. */
    fun expand(onSearch: (String) -> Unit) {
        visibility = View.VISIBLE
        // Each expand replaces the previous listener, so only the latest onSearch is called;
        // returning true only for the search action leaves other actions to default handling.
        input.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) onSearch(v.text.toString())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        // The field takes focus first, since the keyboard is shown for a focused view.
        input.requestFocus()
        keyboard().showSoftInput(input, 0)
    }

    fun clearInput() {
        input.setText("")
    }

    /** Hides the keyboard; the bar stays. */
    fun collapse() {
        // The keyboard is hidden through this view's window token, and the field then gives up
        // focus.
        keyboard().hideSoftInputFromWindow(windowToken, 0)
        input.clearFocus()
    }

    /** Hides the keyboard and the bar. */
    fun dismiss() {
        collapse()
        visibility = View.GONE
    }

    private fun keyboard() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

/** Holds the pages; full screen hides the status bar while the reader's bars are hidden. */
class ContentContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** insets, when given, become the padding around the pages. */
    fun updateInsets(insets: Rect?, fullScreen: Boolean) {
        // Null insets leave the current padding in place.
        insets?.let { setPadding(it.left, it.top, it.right, it.bottom) }
        // A context that is not an Activity keeps the padding change but leaves the status bar as
        // it is.
        val window = (context as? Activity)?.window ?: return
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (fullScreen) {
            controller.hide(WindowInsetsCompat.Type.statusBars())
        } else {
            controller.show(WindowInsetsCompat.Type.statusBars())
        }
    }
}

/** The row of the bottom bar's buttons. */
class ControlPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** Shows (visible) or hides the row; the reader passes no data. */
    @Suppress("UNUSED_PARAMETER")
    fun refresh(data: Any?, visible: Boolean) {
        // GONE rather than INVISIBLE, so the row gives up its space while hidden.
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** Plain: the menu of the edit tools (the edit bar and handle bar hold the tools; this one is only hidden). */
class BottomMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
