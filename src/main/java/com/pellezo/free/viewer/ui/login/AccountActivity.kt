/*
 * Sign-out and account deletion follow the same path. Each button gives CloudApi.withToken an
 * action that wraps a result object built with this activity. onSignedOut turns the outcome into
 * either closing the screen or showing a toast.
 */
package com.pellezo.free.viewer.ui.login

import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import account.LogoffResultHandler
import app.billing.CloudApi
import app.billing.LogoffAction
import app.billing.LogoutAction
import app.billing.LogoutCallback
import app.databinding.AccountBinding
import app.login.UserSession
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.all.R

/** The signed-in user's account: the name, sign out, and delete the account. */
class AccountActivity : BaseViewBindingActivity<AccountBinding, ViewModel>() {

    override fun createBinding(): ViewBinding = AccountBinding.inflate(layoutInflater)

    @Suppress("UNCHECKED_CAST")
    override fun setupViews() {
        // With no stored session the name is left blank.
        binding.nameText.text = UserSession.loadSession()?.name
        binding.backButton.setOnClickListener { finish() }
        // The cast lets the action be passed as a plain (String) -> Unit. The cast is unchecked,
        // which is why setupViews suppresses the warning.
        binding.logoutButton.setOnClickListener { CloudApi.withToken(LogoutAction(LogoutCallback(this)) as (String) -> Unit) }
        binding.logoffButton.setOnClickListener { CloudApi.withToken(LogoffAction(LogoffResultHandler(this)) as (String) -> Unit) }
    }

    /** The server has ended the session (ok) or could not; on the main thread. */
    fun onSignedOut(ok: Boolean) {
        if (ok) {
            finish()
        } else {
            Toast.makeText(this, R.string.account_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
