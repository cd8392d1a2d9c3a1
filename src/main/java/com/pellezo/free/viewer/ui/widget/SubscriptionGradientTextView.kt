/*
 * The two colours are resolved once at construction, and the shader is built lazily so it sees the
 * view's real size. The gradient runs diagonally from the top-right corner in the end colour to
 * the bottom-left corner in the start colour.
 */
package com.pellezo.free.viewer.ui.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pellezo.free.viewer.all.R

/**
 * Text view whose text is painted with a linear gradient shader, applied once the
 * view has been laid out.
 */
class SubscriptionGradientTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    private val startColor = ContextCompat.getColor(context, R.color.subscription_gradient_start)
    private val endColor = ContextCompat.getColor(context, R.color.subscription_gradient_end)

    /**
     * Created on first access and then kept. For a 200 by 40 view it runs from (200, 0) to (0,
     * 40), and a later resize does not rebuild it.
     */
    private val linearGradient: LinearGradient by lazy {
        LinearGradient(
            measuredWidth.toFloat(), 0f,
            0f, height.toFloat(),
            endColor, startColor,
            Shader.TileMode.CLAMP
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            paint.shader = linearGradient
        }
    }
}
