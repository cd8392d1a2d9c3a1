package sheets

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Plain: its issue ([cloud]: the upload sheet for a file) completes it; for now an empty dialog.
 */
class FileDialog : DialogFragment() {
    fun presentIn(manager: FragmentManager) {
        show(manager, "FileDialog")
    }

    object Factory {
        @JvmStatic
        fun create(upload: Boolean, file: Any?, path: String): FileDialog = FileDialog()
    }
}
