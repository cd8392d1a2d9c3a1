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
}
