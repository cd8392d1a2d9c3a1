/*
 * action arrives with erased types and is cast to take a View. ActivityUtils.isFastClick decides
 * what counts as too soon.
 */
package clicks

import android.view.View
import common.ActivityUtils

/** Clicks on a view run an action with the view, skipping a click that comes too soon after another. */
object ClickBinder {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun bind(view: View, action: Function1<*, *>) {
        view.setOnClickListener { if (!ActivityUtils.isFastClick()) (action as (View) -> Any?)(view) }
    }
}
