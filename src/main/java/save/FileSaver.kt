package save

import android.app.Activity
import android.net.Uri
import android.os.Environment
import com.pellezo.free.viewer.all.R
import java.io.File

/**
 * A way to keep a scan's PDF in the device's shared storage (Documents/<app name>/), one per
 * Android version; save copies the PDF there and returns the file's path, or null when nothing
 * was saved.
 */
abstract class FileSaver {
    abstract fun isAvailable(): Boolean

    open fun save(activity: Activity, uri: Uri, name: String): String? {
        val documents = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS)
        val dir = File(documents, activity.getString(R.string.app_name))
        dir.mkdirs()
        var file = File(dir, name)
        var copy = 0
        while (file.exists()) {
            file = File(dir, "${name.substringBeforeLast('.')}(${++copy}).${name.substringAfterLast('.')}")
        }
        val input = activity.contentResolver.openInputStream(uri) ?: return null
        input.use { file.outputStream().use { out -> it.copyTo(out) } }
        return file.path
    }
}
