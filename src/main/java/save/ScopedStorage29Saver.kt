/*
 * From API 30 it needs all-files access to the primary external storage; on API 29 the app must be
 * running in legacy storage mode.
 */
package save

import android.os.Build
import android.os.Environment

/** Android 10 to 12: shared storage is written with legacy storage (10) or all-files access (11 up). */
class ScopedStorage29Saver : FileSaver() {
    override fun isAvailable(): Boolean =
        if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
        } else {
            Environment.isExternalStorageLegacy()
        }
}
