/*
 * Holds the editor's tool row, inflated once into this view, and switches its marked tool and
 * options panel. HandleBinding looks up every tool view at construction. The reader and
 * EditModeCallback then call reset, showSelectionTools or showDrawingTools to change which tool
 * shows as selected and whether the colour list shows. PRESET_VALUES and OPTIONS give the same
 * colours as an array and as a list.
 */
package com.pellezo.free.viewer.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.handle.HandleBarAdapter
import com.pellezo.free.viewer.all.R

/**
 * The PDF editor's tool row (layout edit_handle_bar): copy (the default tool), highlight,
 * underline and strike-out work on selected text, ink (the action button, at zoom 1 only) draws
 * with a colour from the options row, text and sign open their sheet. The reader sets the tools'
 * clicks; EditModeCallback marks the tool in use and shows the options.
 */
class PdfEditHandleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The tool row's views. */
    class HandleBinding(root: View) {
        /**
         * Each lookup is non-null asserted, so a layout missing any of these ids throws when the
         * bar is built.
         */
        val defaultToolButton: View = root.findViewById<View>(R.id.tool_copy)!!
        val firstToolButton: View = root.findViewById<View>(R.id.tool_highlight)!!
        val secondToolButton: View = root.findViewById<View>(R.id.tool_underline)!!
        val thirdToolButton: View = root.findViewById<View>(R.id.tool_strike)!!
        val actionButton: View = root.findViewById<View>(R.id.tool_ink)!!
        val textButton: View = root.findViewById<View>(R.id.tool_text)!!
        val signButton: View = root.findViewById<View>(R.id.tool_sign)!!
        val optionsPanel: View = root.findViewById<View>(R.id.options_panel)!!
        val backgroundView: View = root.findViewById<View>(R.id.background_view)!!
        val optionsList: RecyclerView = root.findViewById<RecyclerView>(R.id.options_list)!!
    }

    /**
     * Inflating with attachToRoot true returns this bar, so HandleBinding searches the inflated
     * row inside it.
     */
    val handleBinding = HandleBinding(LayoutInflater.from(context).inflate(R.layout.edit_handle_bar, this, true))

    /** The ink colours' list, made the first time the ink tool is picked. */
    var optionsAdapter: HandleBarAdapter? = null

    /** No tool marked, no options shown. */
    fun reset() {
        with(handleBinding) {
            // Text and sign are not among the buttons cleared here; only copy, highlight,
            // underline, strike-out and ink lose their mark.
            listOf(defaultToolButton, firstToolButton, secondToolButton, thirdToolButton, actionButton).forEach { it.isSelected = false }
            optionsPanel.visibility = View.GONE
        }
    }

    fun showSelectionTools() {
        // Hides the colour options without changing which tool is marked.
        handleBinding.optionsPanel.visibility = View.GONE
    }

    fun showDrawingTools() {
        // Marks ink without touching the other buttons' selected state.
        handleBinding.actionButton.isSelected = true
        handleBinding.optionsPanel.visibility = View.VISIBLE
    }

    /** An edit screen returned its result (MultiCallback): the tools start afresh. */
    fun applyEditResult() {
        reset()
    }

    companion object {
        /** The ink colours offered. */
        @JvmField
        val PRESET_VALUES: Array<Int> = arrayOf(Color.RED, Color.BLUE, Color.BLACK, Color.GREEN, Color.YELLOW)

        @JvmField
        val OPTIONS: List<Int> = PRESET_VALUES.toList()
    }
}
