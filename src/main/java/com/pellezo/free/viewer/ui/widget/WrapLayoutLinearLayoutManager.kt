/*
 * Vertical, non-reversed linear layout manager whose child layout pass prints and swallows any
 * Exception instead of letting it leave RecyclerView.
 */
package com.pellezo.free.viewer.ui.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapLayoutLinearLayoutManager : LinearLayoutManager(null, VERTICAL, false) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
