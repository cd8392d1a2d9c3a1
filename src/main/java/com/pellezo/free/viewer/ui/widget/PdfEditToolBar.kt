package com.pellezo.free.viewer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import editor.EditActionListener

/**
 * Plain class ([screens]): the PDF editor's tool bar, with only the listener that its merged click
 * handler (ActionClickListener 3) reads; its issue ([pdf-annotate]) completes it.
 */
class PdfEditToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField
    var editListener: EditActionListener? = null

    /** The reader opens a tool on start when asked (its intent's "3VznOlNg": 9, 10, 11); none opens yet. */
    fun openNoteTool() {}

    fun openSignTool() {}

    fun openStampTool() {}
}
