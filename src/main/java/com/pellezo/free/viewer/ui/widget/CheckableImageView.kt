/*
 * An image view with a checked state that drawable selectors can react to through
 * android.R.attr.state_checked. setChecked and toggle change the state and trigger a
 * drawable-state rebuild, which then adds the checked flag.
 */
package com.pellezo.free.viewer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

class CheckableImageView constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs), Checkable {
    @JvmField
    var checked = false
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so the checked state fits when merged in.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Equal values are skipped, so no needless drawable refresh happens.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        // Assigning isChecked calls setChecked, so the drawable refresh still happens.
        isChecked = !checked
    }

    companion object {
        @JvmField
        val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )
    }
}
