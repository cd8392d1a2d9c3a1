/*
 * Adapts PageContainer to signature pictures. addSignItem adds one through addElement, and
 * currentSign reads the selected element back when it is a SignBitmapItem. setActive shows the
 * layer, or hides it and clears all elements. notifyOperation and applyOperation accept the
 * editor's calls and do nothing with them.
 */
package com.pellezo.free.viewer.ui.reader.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.reader.annot.SignBitmapItem
import app.sticker.PageContainer

/**
 * The layer a signature picture is placed on before it is written into the page: shown while one
 * is placed (setActive). Its operations (add, scale) are not recorded: the picture is written
 * once, when placed.
 */
class PdfSignContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PageContainer(context, attrs) {
    /** The picture being placed; null when none. */
    val currentSign: SignBitmapItem?
        get() = selectedElement as? SignBitmapItem

    fun addSignItem(item: SignBitmapItem, select: Boolean) {
        // select is passed on so the new picture can become the selected element that currentSign
        // reads.
        addElement(item, select)
    }

    @Suppress("UNUSED_PARAMETER")
    fun notifyOperation(item: SignBitmapItem, operation: String, record: Boolean) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun applyOperation(item: SignBitmapItem, operation: String, record: Boolean) {
    }

    /** Shown while a picture is placed; hiding drops it. */
    fun setActive(active: Boolean) {
        visibility = if (active) View.VISIBLE else View.GONE
        if (!active) removeElements()
    }
}
