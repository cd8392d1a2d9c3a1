/*
 * Shows a screen whose label joins a string resource with the app's name, and whose button gets an
 * ActionClickListener built from the back-press dispatcher and 0. createBinding inflates the
 * layout and checks six child views in order, but keeps only the root, the button and the last
 * text view in the binding. setupViews then fills that label and sets the listener.
 */
package com.pellezo.free.viewer.ui.other

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.all.R
import com.google.android.material.button.MaterialButton
import app.databinding.LinearButtonBinding
import app.scan.flow.ActionClickListener
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding

class LaunchDefaultChooseActivity : BaseViewBindingActivity<LinearButtonBinding, androidx.lifecycle.ViewModel>() {

    /**
     * missingId follows each lookup, so the exception names the first required view that is
     * absent. The two relative layouts, the image and the first text view are only checked for
     * presence.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.al, null, false)
        var missingId = R.id.f1
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.f1)
        if (button != null) {
            missingId = R.id.zv
            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.zv) != null) {
                missingId = R.id.zw
                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.zw) != null) {
                    missingId = R.id.a5u
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.a5u) != null) {
                        missingId = R.id.a5v
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.a5v) != null) {
                            missingId = R.id.a5w
                            val label = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.a5w)
                            if (label != null) {
                                return LinearButtonBinding(view as LinearLayout, button, label)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // A single space separates the resource text from the app name returned by AppUtils.
        val text = getString(R.string.kg) + " " + com.blankj.utilcode.util.AppUtils.getAppName()
        (binding as LinearButtonBinding).label.text = text
        (binding as LinearButtonBinding).button.setOnClickListener(ActionClickListener(onBackPressedDispatcher, 0))
    }
}
