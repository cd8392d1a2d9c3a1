/*
 * Wraps the editor's top bar views. Getters look up back, undo, redo and done by id on each read,
 * onFinishInflate wires done and adds the state views, and setButtonStates switches the buttons.
 * The open-tool methods only forward a constant to openTool, so nothing opens until the reader has
 * set it. updateState needs onFinishInflate to have run first, since binding is set there.
 */
package com.pellezo.free.viewer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.PagerBinding
import app.pdf.viewer.ButtonStateCallback
import app.scan.flow.ActionClickListener
import com.pellezo.free.viewer.all.R
import editor.EditActionListener

/**
 * The PDF editor's top bar (layout reader: edit_back, edit_undo, edit_redo, edit_done): its action
 * (done) goes to editListener (ActionClickListener 3); the open-tool methods hand a tool (NOTE,
 * SIGN, STAMP) to openTool, which the reader sets. Its state views (binding, layout pager) show the
 * document's favourite and read mode (updateState).
 */
class PdfEditToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField
    var editListener: EditActionListener? = null

    /** Opens an edit tool (NOTE, SIGN, STAMP). */
    var openTool: ((Int) -> Unit)? = null

    /**
     * Looked up on every access; the !! throws if the inflated layout lacks the id.
     */
    val backButton: View
        get() = findViewById<View>(R.id.edit_back)!!
    val undoButton: View
        get() = findViewById<View>(R.id.edit_undo)!!
    val redoButton: View
        get() = findViewById<View>(R.id.edit_redo)!!
    val actionButton: View
        get() = findViewById<View>(R.id.edit_done)!!

    /** The document's state: favourite (its button enabled) and read mode (its icon selected). */
    lateinit var binding: PagerBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Done is wired here because the bar's children exist only once inflation from XML has
        // finished.
        actionButton.setOnClickListener(ActionClickListener(this, 3))
        // binding is lateinit and set only here, so calling updateState before inflation throws.
        binding = PagerBinding.inflate(LayoutInflater.from(context), this)
    }

    /** Shows the document's favourite and read-mode state (ReaderStateCallback); the bar has no night colours. */
    @Suppress("UNUSED_PARAMETER")
    fun updateState(favorite: Boolean, readerMode: Boolean, night: Boolean) {
        // night is ignored; the two flags go to a ButtonStateCallback built for this binding.
        ButtonStateCallback(binding).invoke(favorite, readerMode)
    }

    /** Undo, redo and the action (done) enabled or not. */
    fun setButtonStates(undo: Boolean, redo: Boolean, action: Boolean) {
        undoButton.isEnabled = undo
        redoButton.isEnabled = redo
        actionButton.isEnabled = action
        // Disabled undo and redo are dimmed to 40% opacity; the action button only changes its
        // enabled flag.
        undoButton.alpha = if (undo) 1f else 0.4f
        redoButton.alpha = if (redo) 1f else 0.4f
    }

    /** The reader opens a tool on start when asked (its intent's "3VznOlNg": 9, 10, 11). */
    fun openNoteTool() {
        // With openTool unset, nothing happens.
        openTool?.invoke(NOTE)
    }

    fun openSignTool() {
        openTool?.invoke(SIGN)
    }

    fun openStampTool() {
        openTool?.invoke(STAMP)
    }

    companion object {
        /** Free text. */
        const val NOTE = 9

        /** A new signature. */
        const val SIGN = 10

        /** A saved signature. */
        const val STAMP = 11
    }
}
