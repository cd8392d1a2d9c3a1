package com.pellezo.free.viewer.ui.other

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.all.R
import com.google.android.material.button.MaterialButton
import app.databinding.LinearButtonBinding
import listeners.ActionClickListener
import views.ViewBinder
import views.ViewBinding

class LaunchDefaultChooseActivity : BaseViewBindingActivity() {

    /**
     * Every child id is required in this order, and missingId names the first one that is absent.
     * Only the button and the last label are kept in the binding.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.al, null, false)
        var missingId = R.id.f1
        val button = ViewBinder.findChildViewById(R.id.f1, view) as MaterialButton?
        if (button != null) {
            missingId = R.id.zv
            if ((ViewBinder.findChildViewById(R.id.zv, view) as RelativeLayout?) != null) {
                missingId = R.id.zw
                if ((ViewBinder.findChildViewById(R.id.zw, view) as RelativeLayout?) != null) {
                    missingId = R.id.a5u
                    if ((ViewBinder.findChildViewById(R.id.a5u, view) as ImageView?) != null) {
                        missingId = R.id.a5v
                        if ((ViewBinder.findChildViewById(R.id.a5v, view) as AppCompatTextView?) != null) {
                            missingId = R.id.a5w
                            val label = ViewBinder.findChildViewById(R.id.a5w, view) as AppCompatTextView?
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
        // The label is the string resource and the value returned by a_2.a(), joined by a single
        // space.
        val text = getString(R.string.kg) + " " + com.blankj.utilcode.util.a_2.a()
        (binding as LinearButtonBinding).label.text = text
        (binding as LinearButtonBinding).button.setOnClickListener(ActionClickListener(this, 4))
    }
}
