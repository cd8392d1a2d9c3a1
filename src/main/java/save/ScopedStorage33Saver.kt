/*
 * Available only while the app holds all-files access to the primary external storage.
 */
package save

import android.os.Environment

/** Android 13 and up: shared storage is written with all-files access. */
class ScopedStorage33Saver : FileSaver() {
    override fun isAvailable(): Boolean = Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
}
