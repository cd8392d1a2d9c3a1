/*
 * isAvailable is always true, and save and createFile always return null without touching storage.
 */
package save

import android.app.Activity
import android.net.Uri

/** Without access to shared storage nothing is saved. */
class NoopFileSaver : FileSaver() {
    override fun isAvailable(): Boolean = true

    override fun save(activity: Activity, uri: Uri, name: String): String? = null

    override fun createFile(activity: Activity, name: String): Uri? = null
}
