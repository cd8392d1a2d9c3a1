/*
 * Callback contract for one ad's lifecycle: load success or failure, price and bid results, show,
 * impression, click, dismiss and close events, reward codes, and the onToponCustomUnReady signal.
 */
package ads.mediation;

import org.jetbrains.annotations.NotNull;

public interface AdCallback {

    void onAdLoaded();

    void onLoadFailed(int errorCode, String errorMsg);

    void onLoadedWithPrice(double price);

    void onShow(@NotNull AdValueInfo info);

    void onAdShown();

    void onAdClicked();

    void onAdDismissed();

    void onAdClosed();

    void onRewardCode(int code);

    void onShowFailed(int errorCode, String errorMsg);

    void onAdImpression();

    void onBidSuccess(double price);

    void onBidPrice(double price);

    void onToponCustomUnReady();
}
