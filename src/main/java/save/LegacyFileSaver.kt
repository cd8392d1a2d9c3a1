/*
 * Available only when shared storage is mounted read-write and WRITE_EXTERNAL_STORAGE is granted
 * to the App instance; the writing itself is FileSaver's.
 */
package save

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.ContextCompat
import com.pellezo.free.viewer.App

/** Before Android 10: shared storage is written with the storage permission. */
class LegacyFileSaver : FileSaver() {
    override fun isAvailable(): Boolean =
        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED &&
            ContextCompat.checkSelfPermission(App.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
}
