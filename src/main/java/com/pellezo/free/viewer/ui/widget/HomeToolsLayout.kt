/*
 * Inflates its tile layout into itself as a horizontal row and wires the tiles' clicks in init, so
 * the tiles work as soon as the view is constructed.
 */
package com.pellezo.free.viewer.ui.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.scan.flow.ResultClickListener
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.reader.PDFToolsActivity

/**
 * Home's tool tiles. The Word tile opens the Word documents' catalog (ResultClickListener 1). The
 * first commit names one more tile, settings (ClickDispatcher 4, SettingActivity), whose screen is
 * not in the build. The PDF tools tile opens PDFToolsActivity (merge, split).
 */
class HomeToolsLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.home_tools, this, true)
        // Tiles are found with ?., so a layout without one of them just leaves that tile unwired.
        findViewById<View>(R.id.tool_word)?.setOnClickListener(ResultClickListener(context, 1))
        // The PDF tile starts PDFToolsActivity from this view's context.
        findViewById<View>(R.id.tool_pdf)?.setOnClickListener { context.startActivity(Intent(context, PDFToolsActivity::class.java)) }
    }
}
