/*
 * Serves as the click function for the reader's image button. The clicked view is unused: only
 * session validity and the premium flag decide the route. They are checked in that order, so a
 * user without a valid session never reaches upload or subscription.
 */
package app.pdf.viewer

import androidx.appcompat.widget.AppCompatImageView
import app.billing.Analytics
import config.AdConfig
import app.login.UserSession
import app.pdf.viewer.UploadFileClickHandler
import com.pellezo.free.viewer.ui.cloud.CloudLoginGuideActivity
import com.pellezo.free.viewer.ui.other.subscription.SubscriptionActivity
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity

/**
 * 阅读页 VIP 入口点击：未登录 -> 登录引导；已登录且为 VIP -> 执行 UploadFileClickHandler；否则 -> VIP 订阅页（来源记为 read）。
 */
class ReaderVipClickHandler(private val activity: PDFReaderActivity) : (AppCompatImageView) -> Unit {

    override fun invoke(v: AppCompatImageView) {
        val from = "read_page"
        val uploadInvoker = UploadFileClickHandler(activity)
        when {
            !UserSession.isSessionValid() -> {
                CloudLoginGuideActivity.start(activity, from)
            }
            AdConfig.premium -> {
                uploadInvoker.invoke()
            }
            else -> {
                // from is fixed to read_page above, so both the analytics source and the
                // subscription source are always read.
                val sourceBack = if (from == "read_page") "read" else from
                Analytics.logEvent("enter_vip_page_source", sourceBack)
                SubscriptionActivity.start(activity, sourceBack)
            }
        }
    }
}
