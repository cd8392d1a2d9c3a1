/*
 * After a successful login, this callback checks that a token exists, waits one second, then reads
 * the profile and stores a LoginProfile for it as JSON in MMKV. It also starts the session through
 * LoginActivity.initSession. If the profile has no picture URI, one is built as a Graph API
 * picture URL with a square size of 80dp in pixels. Every failed step ends in
 * activity.onLoginFailed(false). Cancel and error go straight to the activity's own handlers.
 */
package app.login

import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import androidx.lifecycle.lifecycleScope
import app.billing.Analytics
import app.billing.MmkvHolder
import app.json.GsonProvider
import storage.MmkvInitializer
import com.pellezo.free.viewer.ui.login.LoginActivity
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookSdk
import com.facebook.ProfileManager
import com.facebook.internal.ServerProtocol
import com.facebook.internal.Utility
import com.facebook.internal.Validate
import com.facebook.login.LoginResult
import com.tencent.mmkv.MMKV
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginCallback(val activity: LoginActivity) : FacebookCallback<LoginResult> {

    override fun a(loginResult: LoginResult) {
        // The work runs on the main dispatcher inside the activity's lifecycle scope, so it is
        // cancelled along with that scope, including during the delay.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val token = AccessToken.Companion.b()?.x
            // A null or empty token fails the login at once, before the delay and before any
            // profile or storage work.
            if (token.isNullOrEmpty()) {
                activity.onLoginFailed(false)
                return@launch
            }

            // This suspends the coroutine for one second without blocking the main thread, and the
            // profile is only read after it.
            delay(1_000)

            val profile = ProfileManager.d.a().c
            var userId: String? = null

            profile?.let {
                // 80dp is turned into pixels with the system display metrics and truncated. For
                // example, a density of 2.75 gives 220 px, which is used for both width and
                // height.
                val size =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        80F,
                        Resources.getSystem().displayMetrics
                    ).toInt()

                var uri = it.z
                if (uri == null) {
                    // The profile has no picture URI, so build the Graph API picture URL.
                    val accessToken = if (AccessToken.Companion.c()) AccessToken.Companion.b()?.x else ""
                    val profileId = it.n
                    Validate.e(profileId, "userId")
                    // Because size is never negative, the require below can only fail if 80dp
                    // truncates to 0 px.
                    val width = Math.max(size, 0)
                    val height = Math.max(size, 0)
                    require(width != 0 || height != 0) { "Either width or height must be greater than 0" }
                    val builder = Uri.parse(ServerProtocol.b()).buildUpon()
                        .path(String.format(Locale.US, "%s/%s/picture", FacebookSdk.e(), profileId))
                    if (height != 0) {
                        builder.appendQueryParameter("height", height.toString())
                    }
                    if (width != 0) {
                        builder.appendQueryParameter("width", width.toString())
                    }
                    builder.appendQueryParameter("migration_overrides", "{october_2012:true}")
                    // The access_token parameter comes from the token when one was read, otherwise
                    // from the two FacebookSdk values joined with "|". If neither is available,
                    // nothing is added and only a debug line is logged.
                    if (!Utility.w(accessToken)) {
                        builder.appendQueryParameter("access_token", accessToken)
                    } else if (!Utility.w(FacebookSdk.c()) && !Utility.w(FacebookSdk.b())) {
                        builder.appendQueryParameter("access_token", FacebookSdk.b() + "|" + FacebookSdk.c())
                    } else {
                        Log.d(
                            "ImageRequest",
                            "Needs access token to fetch profile picture. Without an access token a default silhoutte picture is returned"
                        )
                    }
                    uri = builder.build()
                }

                val data = LoginProfile(it.x, uri.toString(), 2)
                val json = GsonProvider.get().toJson(data)
                if (!TextUtils.isEmpty("grfkjueQ")) {
                    try {
                        if (MmkvHolder.mmkv == null) {
                            synchronized(MmkvInitializer::class.java) {
                                if (MmkvHolder.mmkv == null) {
                                    MmkvInitializer.initialize()
                                    MmkvHolder.mmkv = MMKV.i()
                                }
                            }
                        }
                        // The MMKV instance is created lazily with double-checked locking on
                        // MmkvInitializer, so only one thread initializes it. Any throwable is
                        // swallowed, so a storage failure does not stop the login.
                        MmkvHolder.mmkv?.m("grfkjueQ", json)
                    } catch (e: Throwable) {
                    }
                }

                // The session is started, and userId set, only when the profile id is non-null.
                it.n?.let { id ->
                    LoginActivity.initSession(activity, id, token, data)
                    userId = id
                }
            }
            // A null userId covers both a missing profile and a profile without an id. Either way
            // the login is reported as failed.
            userId ?: run {
                activity.onLoginFailed(false)
            }
        }
    }

    override fun onCancel() {
        activity.onLoginCancelled(false)
        // The analytics event is logged after the activity has been told about the cancel.
        Analytics.logEvent("login_cancel", "facebook")
    }

    override fun onError() {
        activity.onLoginFailed(false)
    }
}
