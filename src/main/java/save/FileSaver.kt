/*
 * Subclasses decide only isAvailable. The shared save and createFile both pick a free name in
 * folder() through newFile, which creates the folder if needed. save then streams the source Uri
 * into that file, and createFile creates it empty.
 */
package save

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.pellezo.free.viewer.all.R
import java.io.File

/**
 * A way to keep a scan's PDF in the device's shared storage (Documents/<app name>/), one per
 * Android version; save copies the PDF there and returns the file's path, or null when nothing
 * was saved. createFile makes a new empty file there for the PDF tools (a merged PDF).
 */
abstract class FileSaver {
    abstract fun isAvailable(): Boolean

    /**
     * The target name is chosen before the source is opened; if the resolver gives no stream, null
     * is returned and no file is created.
     */
    open fun save(activity: Activity, uri: Uri, name: String): String? {
        val file = newFile(activity, name)
        val input = activity.contentResolver.openInputStream(uri) ?: return null
        input.use { file.outputStream().use { out -> it.copyTo(out) } }
        return file.path
    }

    /** A new empty file for name (a copy number is added when the name is taken) as a file Uri; null when nothing is saved. */
    open fun createFile(activity: Activity, name: String): Uri? = Uri.fromFile(newFile(activity, name).apply { createNewFile() })

    private fun newFile(activity: Activity, name: String): File {
        val dir = folder(activity)
        dir.mkdirs()
        // If "scan.pdf" is taken it becomes "scan(1).pdf", then "scan(2).pdf", each built from the
        // original name until one does not exist.
        var file = File(dir, name)
        var copy = 0
        while (file.exists()) {
            file = File(dir, "${name.substringBeforeLast('.')}(${++copy}).${name.substringAfterLast('.')}")
        }
        return file
    }

    companion object {
        /** Documents/<app name>/ on the shared storage. */
        @JvmStatic
        fun folder(context: Context): File =
            File(File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS), context.getString(R.string.app_name))
    }
}
