/*
 * signIn asks Google sign-in for an ID token for the web client id, plus the email, and starts its
 * intent through a launcher registered when the handler is built. The launcher's result goes to
 * MultiCallback with this handler. On success, the account id, ID token and a LoginProfile holding
 * the name and photo go to LoginActivity.initSession.
 */
package auth

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.login.LoginProfile
import app.scan.flow.MultiCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.login.LoginActivity

/**
 * Google sign-in for the sign-in screen: its result (MultiCallback type 1) ends in onSignInSuccess,
 * or in failureCallback(cancelled). Made while the screen is created.
 */
class GoogleSignInHandler(private val activity: LoginActivity) {
    @JvmField
    var failureCallback: ((Boolean) -> Unit)? = null

    /**
     * Unchecked cast: MultiCallback is used as the ActivityResult callback, and the type is not
     * checked when the launcher is registered.
     */
    @Suppress("UNCHECKED_CAST")
    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MultiCallback(this, 1) as ActivityResultCallback<ActivityResult>
    )

    fun signIn() {
        // requestIdToken takes the server (web) client id, and that ID token is the one later
        // handed to initSession.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        // getClient uses the options given here, so each call builds a new client.
        launcher.launch(GoogleSignIn.getClient(activity, options).signInIntent)
    }

    fun onSignInSuccess(name: String?, photo: String?, id: String, idToken: String) {
        LoginActivity.initSession(activity, id, idToken, LoginProfile(name, photo, 1))
    }
}
