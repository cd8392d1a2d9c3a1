/*
 * Handles a tap by routing on account state. Without a valid session it opens the login guide.
 * With a session but no premium, it logs the entry source and opens the subscription screen.
 * Premium users run CheckFileSizeAction.
 */
package app.pdf.viewer

import androidx.appcompat.widget.AppCompatImageView
import config.AdConfig
import app.billing.Analytics
import app.login.UserSession
import com.pellezo.free.viewer.ui.cloud.CloudLoginGuideActivity
import com.pellezo.free.viewer.ui.other.subscription.SubscriptionActivity
import com.pellezo.free.viewer.ui.reader.DocsReaderActivity

class VipPageAction(val activity: DocsReaderActivity): (AppCompatImageView) -> Unit{
    override fun invoke(v: AppCompatImageView) {
        val vipPageAction = CheckFileSizeAction(activity)
        if (!UserSession.isSessionValid()){
            //先登录
            CloudLoginGuideActivity.start(activity, "read_page")
        }else if (!AdConfig.premium){
            //VIP未解锁
            val fromPoint = "read_page"
            // fromPoint is always "read_page" here, so both the event and the subscription screen
            // receive "read".
            Analytics.logEvent("enter_vip_page_source", if (fromPoint == "read_page") "read" else fromPoint)
            SubscriptionActivity.start(activity, if (fromPoint == "read_page") "read" else fromPoint)
        }else{
            vipPageAction.invoke()
        }
    }
}
