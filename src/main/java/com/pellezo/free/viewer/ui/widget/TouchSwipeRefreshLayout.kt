/*
 * Keeps the refresh layout from taking sideways drags. The down point is saved, and once a move
 * goes further horizontally than both the touch slop and its own vertical distance, interception
 * is refused for the rest of that gesture. Every other case falls through to SwipeRefreshLayout's
 * own pull-to-refresh check.
 */
package com.pellezo.free.viewer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class TouchSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    private var initialX = 0f
    private var initialY = 0f
    private var isBeingDragged = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialY = ev.y
                initialX = ev.x
                isBeingDragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (isBeingDragged) return false
                val y = ev.y
                val x = ev.x
                // With a slop of 16 px, a move of dx 30 and dy 10 counts as horizontal, while dx
                // 30 and dy 40 goes on to the base class.
                val xDiff = Math.abs(x - initialX)
                val yDiff = Math.abs(y - initialY)
                // A mostly horizontal drag is left to the children
                if (xDiff > touchSlop && xDiff > yDiff) {
                    isBeingDragged = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isBeingDragged = false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
