/*
 * Puts a Meta Audience Network NativeAd behind the BaseInterstitialAdapter contract. load creates
 * the ad and starts it with a bid payload taken from cfg. The inner listener forwards SDK events
 * to the base class's onAdLoaded, onLoadFailed, onAdClicked and onAdImpression. After load,
 * showNative fills a NativeAdContainer with the ad's text, inserts MediaViews and an
 * AdOptionsView, wraps the container in a NativeAdLayout, registers it for clicks and puts it into
 * the target container. The full-screen show methods just return false, and destroy releases the
 * ad so that needsReload turns true.
 */
package ads.mediation

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import adview.NativeAdContainer
import android.app.Activity
import com.pellezo.free.viewer.App

// =============================================
// Meta / Facebook 原生广告适配器
// =============================================
class FacebookNativeAdapter(bridge: AdEventBridge) :
    BaseInterstitialAdapter(bridge) {

    /**
     * Null before load and after destroy. showNative and needsReload both key off this field.
     */
    private var nativeAd: NativeAd? = null

    override fun load(adUnitId: String, cfg: HashMap<Any?, Any?>) {
        val ctx = App.instance
        val ad = NativeAd(ctx, adUnitId)
        nativeAd = ad
        try {
            // The bid payload is the string form of cfg["jI7HxdoZ"]. A missing entry becomes the
            // text "null", because Any?.toString() on null returns "null".
            ad.loadAd(
                ad.buildLoadAdConfig()
                    .withBid(cfg["jI7HxdoZ"].toString())
                    .withAdListener(FacebookNativeAdListener())
                    .build()
            )
        } catch (e: Throwable) {
            // Only exceptions thrown synchronously become -10007. Asynchronous SDK errors arrive
            // through onError.
            onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
        }
    }

    override fun showNative(container: ViewGroup, adView: NativeAdContainer): Boolean {
        // Returns false only if load never ran or destroy cleared the ad. The ad need not have
        // finished loading.
        val nativeAd = nativeAd ?: return false
        return try {
            // A View can have only one parent, so adView is detached first. Without this, adding
            // it to nativeAdLayout would throw; the catch would then return false.
            if (adView.parent is ViewGroup) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            container.visibility = View.VISIBLE
            adView.visibility = View.VISIBLE
            // Clears any earlier registration, so a repeated show registers the new layout
            // cleanly.
            nativeAd.unregisterView()

            val ctx = App.instance ?: adView.context
            val nativeAdLayout = NativeAdLayout(ctx)
            val clickableViews = ArrayList<View>()

            // 媒体视图
            val mediaContainer = adView.mediaView
            if (mediaContainer != null) {
                // The slots are emptied so that repeated shows do not stack MediaViews.
                mediaContainer.removeAllViews()
                clickableViews.add(mediaContainer)
            }

            // 图标视图
            val iconContainer = adView.adIconView
            if (iconContainer != null) {
                iconContainer.removeAllViews()
                clickableViews.add(iconContainer)
            }

            // 标题
            val titleView = adView.titleView
            if (titleView != null) {
                // Text is set only on a TextView. A view of another type still becomes clickable.
                if (titleView is TextView) titleView.text = nativeAd.advertiserName
                clickableViews.add(titleView)
            }

            // 描述
            val descView = adView.descView
            if (descView != null) {
                if (descView is TextView) descView.text = nativeAd.adBodyText
                clickableViews.add(descView)
            }

            // CTA 按钮
            val ctaView = adView.callToActionView
            if (ctaView != null) {
                if (ctaView is TextView) ctaView.text = nativeAd.adCallToAction
                clickableViews.add(ctaView)
            }

            val mediaView = MediaView(adView.context)
            val adIconView = MediaView(adView.context)

            adView.mediaView?.addView(mediaView)
            adView.adIconView?.addView(adIconView)

            // 广告选项视图
            val optionsView = AdOptionsView(adView.context, nativeAd, nativeAdLayout)
            // -2 is WRAP_CONTENT. Rules 10 and 11 are ALIGN_PARENT_TOP and ALIGN_PARENT_RIGHT,
            // which pin the options icon to the top-right corner.
            val optionsParams = RelativeLayout.LayoutParams(-2, -2)
            optionsParams.addRule(10)
            optionsParams.addRule(11)
            adView.addView(optionsView, optionsParams)
            optionsView.bringToFront()

            val adViewParams = RelativeLayout.LayoutParams(-2, -2)
            adViewParams.addRule(17)
            nativeAdLayout.addView(adView, adViewParams)
            // The listed views, plus the media and icon views, become the ad's click targets in
            // the SDK.
            nativeAd.registerViewForInteraction(nativeAdLayout, mediaView, adIconView, clickableViews)

            // 标记视图
            NativeAdBase.NativeComponentTag.tagView(adIconView, NativeAdBase.NativeComponentTag.AD_ICON)
            adView.titleView?.let {
                NativeAdBase.NativeComponentTag.tagView(it, NativeAdBase.NativeComponentTag.AD_TITLE)
            }
            adView.descView?.let {
                NativeAdBase.NativeComponentTag.tagView(it, NativeAdBase.NativeComponentTag.AD_BODY)
            }
            adView.callToActionView?.let {
                NativeAdBase.NativeComponentTag.tagView(it, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION)
            }

            // The container is cleared so that only this ad layout is shown, at full width (-1 is
            // MATCH_PARENT).
            container.removeAllViews()
            val containerParams = RelativeLayout.LayoutParams(-1, -2)
            containerParams.addRule(17)
            container.addView(nativeAdLayout, containerParams)
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    override fun destroy() {
        // Nulling the field after destroy makes needsReload true and makes later showNative calls
        // return false.
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun needsReload(): Boolean = nativeAd == null
    override fun discard() {}

    override fun prepare(config: HashMap<Any?, Any?>, placementId: String, isPreloadAd: Boolean) {}

    override fun show(activity: Activity): Boolean = false

    override fun showWithContainer(activity: Activity, adContainer: ViewGroup): Boolean = false

    // =============================================
    // 原生广告事件监听器
    // =============================================
    inner class FacebookNativeAdListener : NativeAdListener {
        override fun onAdClicked(ad: Ad) {
            this@FacebookNativeAdapter.onAdClicked()
        }

        override fun onAdLoaded(ad: Ad) {
            this@FacebookNativeAdapter.onAdLoaded()
        }

        override fun onError(ad: Ad, error: AdError) {
            val code = error.errorCode
            val msg = error.errorMessage
            // SDK load errors are forwarded with the SDK's own code and message.
            onLoadFailed(code, msg)
        }

        override fun onLoggingImpression(ad: Ad) {
            // The SDK's impression logging is what counts an impression here.
            onAdImpression()
        }

        override fun onMediaDownloaded(ad: Ad) {}
    }
}
