package helpers

import androidx.fragment.app.FragmentActivity

/**
 * Plain: its issue ([cloud]: the account's cloud checks before an upload) completes it. For now the
 * next step runs at once.
 */
object CloudDeleteHelper {
    @JvmStatic
    fun execute(activity: FragmentActivity, path: String, next: () -> Unit) {
        next()
    }
}
