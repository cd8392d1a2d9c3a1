/*
 * Caps the height measure spec passed to FrameLayout at the android:maxHeight value read during
 * construction.
 */
package com.pellezo.free.viewer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A FrameLayout no taller than its android:maxHeight. */
class MaxHeightFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Without the attribute the limit is Int.MAX_VALUE, so nothing is capped; the typed array is
     * recycled once read.
     */
    private val maxHeight: Int = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight)).run {
        getDimensionPixelSize(0, Int.MAX_VALUE).also { recycle() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = View.MeasureSpec.getSize(heightMeasureSpec)
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        // An unspecified height, or one above the cap, becomes AT_MOST the cap: with a cap of 300
        // px, EXACTLY 500 becomes AT_MOST 300, while AT_MOST 200 passes unchanged.
        val limited = if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, limited)
    }
}
