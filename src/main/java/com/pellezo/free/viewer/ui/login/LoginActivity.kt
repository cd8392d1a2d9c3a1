/*
 * Google reports failures through failureCallback. Facebook reports through LoginCallback,
 * registered on the CallbackManager, which hears results only because onActivityResult forwards
 * them. A completed third-party sign-in reaches initSession, which posts the provider's id and
 * token with the profile to the app's server. The call is asynchronous. TokenCallback hands back
 * the new token, and null means the sign-in failed. A profile type of 1 is passed to onLoginFailed
 * as its google flag.
 */
package com.pellezo.free.viewer.ui.login

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.billing.CloudApi
import app.billing.TokenCallback
import app.databinding.LoginBinding
import app.login.LoginCallback
import app.login.LoginProfile
import auth.GoogleSignInHandler
import base.BaseViewBindingActivity
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.gson.JsonObject
import com.pellezo.free.viewer.all.R

/**
 * Sign-in with a Google or Facebook account. Either sign-in ends in initSession, which signs in at
 * the app's server; the screen closes once the server's session is stored.
 */
class LoginActivity : BaseViewBindingActivity<LoginBinding, ViewModel>() {
    companion object {
        /** Signs in at the app's server with a third-party sign-in (its user id and token). */
        @JvmStatic
        fun initSession(activity: LoginActivity, id: String, token: String, profile: LoginProfile) {
            // The body is one JSON object holding the provider type, its user id and token, and
            // the profile's name and avatar.
            val body = JsonObject().apply {
                addProperty("type", profile.type)
                addProperty("open_id", id)
                addProperty("open_token", token)
                addProperty("name", profile.name)
                addProperty("avatar", profile.avatar)
            }
            // Building or enqueuing the request can throw. Any throwable is printed and reported
            // as a failed sign-in rather than crashing.
            try {
                val request = CloudApi.buildRequest(CloudApi.INSTANCE, "/user/login", body.toString(), null, 12)
                // initSession returns before the server answers. A null token shows the failure
                // toast, and any other token closes the screen.
                CloudApi.getClient().newCall(request).enqueue(TokenCallback { newToken ->
                    if (newToken == null) activity.onLoginFailed(profile.type == 1) else activity.finish()
                })
            } catch (e: Throwable) {
                e.printStackTrace()
                activity.onLoginFailed(profile.type == 1)
            }
        }
    }

    /**
     * The CallbackManager must exist before registerCallback in setupViews. It lives as long as
     * the activity, because Facebook results are routed through it.
     */
    private val callbackManager = CallbackManager.Factory.create()
    private lateinit var google: GoogleSignInHandler

    override fun createBinding(): ViewBinding = LoginBinding.inflate(layoutInflater)

    override fun setupViews() {
        google = GoogleSignInHandler(this)
        // A cancelled Google sign-in is kept apart from a failed one: only a failure shows the
        // toast.
        google.failureCallback = { cancelled -> if (cancelled) onLoginCancelled(true) else onLoginFailed(true) }
        LoginManager.getInstance().registerCallback(callbackManager, LoginCallback(this))
        binding.closeButton.setOnClickListener { finish() }
        binding.googleButton.setOnClickListener { google.signIn() }
        binding.facebookButton.setOnClickListener {
            // Only the public profile is requested.
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
        }
    }

    @Deprecated("Facebook's login still reports through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the Facebook LoginCallback is never called.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /** A sign-in that did not go through (google: which one); the user stays signed out. */
    fun onLoginFailed(google: Boolean) {
        Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show()
    }

    /** The user backed out of a sign-in; the screen stays for another try. */
    fun onLoginCancelled(google: Boolean) {
    }
}
