package com.pellezo.free.viewer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Plain class: [pdf-annotate] completes it. The PDF editor's handle bar, with the members
 * MultiCallback uses: PRESET_VALUES and applyEditResult (run when an edit screen returns OK).
 */
class PdfEditHandleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        @JvmField
        val PRESET_VALUES: Array<Int> = emptyArray()
    }

    fun applyEditResult() {
    }
}
