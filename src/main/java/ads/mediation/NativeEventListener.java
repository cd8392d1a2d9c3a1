/*
 * Forwards Anythink native ad view events to one NativeAdBase. Impressions and clicks are passed
 * on, and an impression also produces an ad-value event when SDK info is present. Video and
 * deeplink events are ignored.
 */
package ads.mediation;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

// 事件监听：
// - onAdImpressed：调用 onImpression，有 ATAdInfo 时再调用 onShow(AdValueInfo)
// - onAdClicked：调用 onClicked
// - onAdVideoStart/Progress/End：当前实现留空
// - onDeeplinkCallback：深度链回调，当前留空
public final class NativeEventListener implements ATNativeEventExListener {

    /**
     * Every callback targets this owner, which is fixed at construction.
     */
    public final NativeAdBase owner;

    public NativeEventListener(NativeAdBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdImpressed(ATNativeAdView nativeAdView, ATAdInfo atAdInfo) {
        NativeAdBase adBase = owner;
        adBase.onAdImpression();
        // A null info still counts an impression but sends no onShow.
        if (atAdInfo != null) {
            AdValueInfo adInfo = AdMediationUtils.toAdInfo(atAdInfo);
            adBase.onShow(adInfo);
        }
    }

    @Override
    public final void onAdClicked(ATNativeAdView nativeAdView, ATAdInfo atAdInfo) {
        // The view and info arguments are not passed on.
        owner.onAdClicked();
    }

    // 以下为视频和深度链接回调，空实现
    @Override
    public final void onAdVideoStart(ATNativeAdView nativeAdView) {
    }

    @Override
    public final void onAdVideoEnd(ATNativeAdView nativeAdView) {
    }

    @Override
    public final void onAdVideoProgress(ATNativeAdView nativeAdView, int progress) {
    }

    @Override
    public final void onDeeplinkCallback(ATNativeAdView nativeAdView, ATAdInfo atAdInfo, boolean b) {
    }
}
