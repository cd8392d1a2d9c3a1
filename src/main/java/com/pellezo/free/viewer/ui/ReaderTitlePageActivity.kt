package com.pellezo.free.viewer.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.databinding.ImageTextBinding
import base.BaseViewBindingActivity

/**
 * The title page that the splash opens. It carries the launch intent's action, data and extras.
 */
class ReaderTitlePageActivity : BaseViewBindingActivity<ImageTextBinding, ViewModel>() {

    companion object {
        @JvmField
        var state = 0
    }

    object Launcher {
        @JvmStatic
        fun start(activity: Activity, fromBackground: Boolean, intent: Intent?, argument: Int) {
            val target = if (intent != null) Intent(intent) else Intent()
            target.setClass(activity, ReaderTitlePageActivity::class.java)
            target.putExtra("from_background", fromBackground)
            target.putExtra("launch_argument", argument)
            activity.startActivity(target)
        }
    }

    // Placeholders so that the TopOn consent callback (ForwardingCallback.onDismiss) compiles; the
    // consent step of this page (issue 3) replaces them.
    @JvmField
    var gdprDismissed = false

    @JvmField
    var launchArgument = 0

    fun launchNext(argument: Int) {
    }

    override fun createBinding(): ViewBinding = ImageTextBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.icon.alpha = 1f
        binding.title.alpha = 1f
        binding.subtitle.alpha = 1f
    }
}
