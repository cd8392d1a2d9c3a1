/*
 * Shows a screen with one button, wired to a SetDefaultClickListener for this activity, and paints
 * the status bar with a color resource. createBinding checks three child views but keeps only the
 * root and the button.
 */
package com.pellezo.free.viewer.ui.other

import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.all.R
import com.google.android.material.button.MaterialButton
import app.databinding.LaunchDefaultResetBinding
import handlers.SetDefaultClickListener
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class LaunchDefaultResetActivity : BaseViewBindingActivity<LaunchDefaultResetBinding, androidx.lifecycle.ViewModel>() {

    /**
     * missingId follows the button, relative layout and text view lookups in turn, so the
     * exception names the first one absent.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.au, null, false)
        var missingId = R.id.f1
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.f1)
        if (button != null) {
            missingId = R.id.zv
            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.zv) != null) {
                missingId = R.id.a5w
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.a5w) != null) {
                    return LaunchDefaultResetBinding(view as LinearLayout, button)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        (binding as LaunchDefaultResetBinding).button.setOnClickListener(SetDefaultClickListener(this, 0))
        val color = ContextCompat.getColor(this, R.color.ar)
        // statusBarColor only takes effect while system bar backgrounds are drawn and translucent
        // status is cleared, so both flags are set first. runCatching ignores any failure, so the
        // screen still opens.
        runCatching {
            window.also {
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.statusBarColor = color
            }
        }
    }
}
