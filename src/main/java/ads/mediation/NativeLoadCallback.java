/*
 * Turns an Anythink native load result into calls on one NativeAdBase. On success, it reads the
 * top ad from the loader's ATNative, reports a bid price and rejects a repeat of the same
 * placement. AdMob-backed results are failed. Otherwise it registers the placement, reports the
 * price and network code, and marks the ad loaded. On failure, it clears the pending session entry
 * and reports the parsed code.
 */
package ads.mediation;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;

import java.util.Map;

import app.session.AdSession;
import sdk.SdkRegistry;

// 直接对接 Anythink ATNativeNetworkListener：
// - onNativeAdLoaded：
//     * 通过 ATNative.checkAdStatus().getATTopAdInfo() 拿到 ATAdInfo
//     * 如果网络类型为 4，用 searchThreshold 计算并缓存价格
//     * 正常拿到广告时，用 ATAdInfo.ecpm / 网络类型设置价格和 NetworkCode，然后调用 onLoaded
// - onNativeAdLoadFail：
//     * 调用 clearState，解析 AdError code，调用 onLoadFailed
public final class NativeLoadCallback implements ATNativeNetworkListener {

    public final NativeAdBase adLoader;
    /**
     * Used for the repeat check, while registration uses the loader's own placementId.
     */
    public final String placementId;

    public NativeLoadCallback(NativeAdBase adLoader, String placementId) {
        this.adLoader = adLoader;
        this.placementId = placementId;
    }

    @Override
    public final void onNativeAdLoaded() {
        NativeAdBase h = adLoader;
        ATNative nativeAd = h.nativeAd;
        ATAdInfo top = null;

        if (nativeAd != null) {
            ATAdStatusInfo status = nativeAd.checkAdStatus();
            if (status != null) {
                top = status.getATTopAdInfo();
            }
        }

        double tP = 0d;
        if (top != null && AdMediationUtils.toAdSourceType(top.getNetworkFirmId()) == 4) {
            // 网络类型 4：价格只计算一次并缓存
            if (!(h.cachedPrice > 0d)) {
                h.cachedPrice = AdMediationUtils.searchThreshold(top.getPlacementId(), 2.5d, 20.5d);
            }
            tP = h.cachedPrice;
        }
        // Reported before the repeat check, so a rejected repeat load still reports a bid price,
        // which is 0 unless the source type is 4.
        h.onBidPrice(tP);

        AdapterBase provider26 = SdkRegistry.getSdk(26);
        if (provider26 instanceof AnythinkInitializer) {
            AnythinkInitializer initializer = (AnythinkInitializer) provider26;
            // A placement registered by an earlier successful load fails here with -10009.
            if (initializer.callbacks.contains(placementId)) {
                h.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }

        if (top != null) {
            // 有可用广告
            if (AdMediationUtils.isAdmobNetwork(top.getExtInfoMap())) {
                h.clearStaleCache();
                Map<String, Object> ext = null;
                ATNative native1 = h.nativeAd;
                if (native1 != null) {
                    ATAdStatusInfo status1 = native1.checkAdStatus();
                    if (status1 != null) {
                        ATAdInfo top1 = status1.getATTopAdInfo();
                        if (top1 != null) {
                            ext = top1.getExtInfoMap();
                        }
                    }
                }
                if (AdMediationUtils.isAdmobNetwork(ext)) {
                    ATNative native2 = h.nativeAd;
                    if (native2 != null) {
                        native2.getNativeAd();
                    }
                }
                h.onLoadFailed(3, "load failed custom");
                return;
            }

            AdapterBase provider = SdkRegistry.getSdk(26);
            if (provider instanceof AnythinkInitializer) {
                AnythinkInitializer initializer = (AnythinkInitializer) provider;
                // Registered only on the success path, so failures and AdMob results leave the
                // placement free for the repeat check.
                initializer.callbacks.add(h.placementId);
            }

            // Firm id 2 reports the cached price instead of the SDK ecpm; every other firm reports
            // getEcpm.
            boolean useCachedPrice = top.getNetworkFirmId() == 2;
            double price = useCachedPrice ? h.cachedPrice : top.getEcpm();
            h.onBidSuccess(price);

            int networkCode = AdMediationUtils.toAdSourceType(top.getNetworkFirmId());
            h.setNetworkCode(networkCode);

            h.onAdLoaded();
        } else {
            // 无广告
            h.onLoadFailed(2, "load failed");
        }
    }

    @Override
    public final void onNativeAdLoadFail(AdError error) {
        NativeAdBase h = adLoader;
        // The pending state for this loader is cleared before the error code is parsed.
        AdSession.clearPending(h);

        // Missing or non-numeric codes keep 100. For example, "4001" gives 4001, while "abc"
        // throws a NumberFormatException that is swallowed, leaving 100.
        int code = 100; // 默认错误码
        try {
            if (error != null) {
                String codeStr = error.getCode();
                if (codeStr != null) {
                    code = Integer.parseInt(codeStr);
                }
            }
        } catch (Exception ignored) {
        }

        String msg = (error != null) ? error.getDesc() : null;
        h.onLoadFailed(code, msg);
    }
}
