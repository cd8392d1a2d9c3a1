/*
 * Saves the returned user info as the session when there is one, then tells the account screen
 * whether signing out succeeded.
 */
package account

import app.login.UserInfo
import app.login.UserSession
import com.pellezo.free.viewer.ui.login.AccountActivity

/**
 * The server's answer to "/user/logoff" (LogoffAction, on the main thread): the account is deleted
 * and the guest user info is stored as the session; null when the deletion failed.
 */
class LogoffResultHandler(private val activity: AccountActivity) : (UserInfo?) -> Unit {
    override fun invoke(info: UserInfo?) {
        // Saved before onSignedOut runs, so the screen already sees the guest session; a null info
        // leaves the stored session as it was.
        info?.let { UserSession.saveSession(it) }
        activity.onSignedOut(info != null)
    }
}
