/*
 * The session is saved before the UI hears of it, and the activity is told on its UI thread, since
 * this callback may run on another thread; null leaves the session as it was.
 */
package app.billing

import app.login.UserInfo
import app.login.UserSession
import com.pellezo.free.viewer.ui.login.AccountActivity

/**
 * The server's answer to "/user/logout" (LogoutAction): the guest user info it now holds, stored as
 * the session (so the user is signed out), or null when the sign-out failed.
 */
class LogoutCallback(private val activity: AccountActivity) : (UserInfo?) -> Unit {
    override fun invoke(info: UserInfo?) {
        info?.let { UserSession.saveSession(it) }
        activity.runOnUiThread { activity.onSignedOut(info != null) }
    }
}
