package com.pellezo.free.viewer.ui.reader.widget

import android.content.Context
import android.util.AttributeSet
import app.reader.annot.SignBitmapItem
import app.sticker.PageContainer

/**
 * Plain ([pdf-annotate] completes it): the layer the signatures are placed on. Adding one attaches
 * it; the operations (add, scale) are not recorded yet.
 */
class PdfSignContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PageContainer(context, attrs) {
    fun addSignItem(item: SignBitmapItem, select: Boolean) {
        item.attach(this)
    }

    @Suppress("UNUSED_PARAMETER")
    fun notifyOperation(item: SignBitmapItem, operation: String, record: Boolean) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun applyOperation(item: SignBitmapItem, operation: String, record: Boolean) {
    }
}
