package requests

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.billing.DocumentType

/**
 * Plain: the request the office reader's document button sends for its file (source "read"). The
 * first commit shows nothing of what it sends or where, and no issue describes it; send does
 * nothing until one does.
 */
class RequestSender(
    val activity: FragmentActivity,
    val manager: FragmentManager,
    val type: DocumentType,
    val source: String,
) {
    fun send(path: String) {}
}
