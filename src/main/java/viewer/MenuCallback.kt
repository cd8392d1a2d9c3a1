/*
 * Invoking it with the tapped image view ignores that view. It logs the subscription-page entry
 * event first, then starts SubscriptionActivity from the held activity with the same source tag.
 */
package viewer

import androidx.appcompat.widget.AppCompatImageView
import app.billing.Analytics
import com.pellezo.free.viewer.ui.other.subscription.SubscriptionActivity
import com.pellezo.free.viewer.ui.reader.DocsReaderActivity

/** The office reader's gift button: the subscription page, from "read_gift" as in the PDF reader. */
class MenuCallback(val activity: DocsReaderActivity) : (AppCompatImageView) -> Unit {
    override fun invoke(v: AppCompatImageView) {
        Analytics.logEvent("enter_vip_page_source", "read_gift")
        SubscriptionActivity.start(activity, "read_gift")
    }
}
