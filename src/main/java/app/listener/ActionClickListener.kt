/*
 * Only action 3 does anything. target must be a Fragment or the cast throws, and a host other than
 * ReaderHomeActivity makes the tap do nothing.
 */
package app.listener

import android.view.View
import com.pellezo.free.viewer.ui.ReaderHomeActivity

/** Click actions of the document lists; action 3: the list's "allow access" button asks for storage access. */
class ActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 3) {
            ((target as androidx.fragment.app.Fragment).activity as? ReaderHomeActivity)?.storagePermissionRequest?.request()
        }
    }
}
