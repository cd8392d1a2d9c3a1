/*
 * Wraps one row update as a Runnable. run does nothing when the activity has no list, or when the
 * list's adapter isn't a ResultListAdapter.
 */
package convertresult

import adapter.ResultListAdapter
import com.pellezo.free.viewer.ui.other.ConvertResultActivity
import converter.ConvertResult

/** Puts an updated result in its row. */
class ResultUpdateRunnable(
    private val activity: ConvertResultActivity,
    private val position: Int,
    private val result: ConvertResult,
) : Runnable {
    override fun run() {
        (activity.recyclerView?.adapter as? ResultListAdapter)?.update(position, result)
    }
}
