/*
 * Two paths meet here. The button logs which screen sent the user and starts LoginActivity.
 * onResume runs again when the user comes back from sign-in, checks the session, and closes the
 * guide once it is valid. Only a source of "home" goes on to the cloud's file list. Any other
 * source just returns to the screen underneath.
 */
package com.pellezo.free.viewer.ui.cloud

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.billing.Analytics
import app.databinding.TextButtonBinding
import app.login.UserSession
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.ui.login.LoginActivity

/**
 * Shown instead of the cloud to a user who is not signed in: its button opens the sign-in. Back
 * signed in, the guide closes, opening the cloud's files when it was asked for from home.
 */
class CloudLoginGuideActivity : BaseViewBindingActivity<TextButtonBinding, ViewModel>() {
    companion object {
        /** source: the screen it is opened from. */
        @JvmStatic
        fun start(context: Context, source: String) {
            context.startActivity(Intent(context, CloudLoginGuideActivity::class.java).putExtra("source", source))
        }
    }

    override fun createBinding(): ViewBinding = TextButtonBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.button.setOnClickListener {
            Analytics.logEvent("show_login_page", intent.getStringExtra("source"))
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume. A session that is already valid therefore closes the
        // guide as soon as it first appears.
        if (UserSession.isSessionValid()) {
            if (intent.getStringExtra("source") == "home") {
                startActivity(Intent(this, CloudFilesActivity::class.java).putExtra("PAGE_SOURCE", "home"))
            }
            finish()
        }
    }
}
