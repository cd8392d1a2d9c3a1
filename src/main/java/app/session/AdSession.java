/*
 * Every AdCallback event is forwarded unchanged to callback, and a few of them also update this
 * object's fields on the way. A loaded price or a winning bid is recorded in price. An impression,
 * a finished show or a failed show clears showing. networkCode and consumed change only through
 * their setters, which the owning layer or adapter calls.
 */
package app.session;

import ads.mediation.AdCallback;
import ads.mediation.AdValueInfo;

/**
 * Passes a network adapter's events on to the ad layer that owns it. A layer wraps itself in one
 * (kind 0 splash, 1 rewarded, 3 interstitial) and hands it to the adapter it picks; the network
 * adapters extend this class (kind 2), so each event they report goes through it to the layer.
 */
public class AdSession implements AdCallback {
    /**
     * The owner's listener; every event ends here.
     */
    public final AdCallback callback;
    public final int kind;
    /** The price the network reported for the loaded ad, in USD per thousand impressions. */
    public double price;
    /** The network that served the ad, where the network mediates others (AdMob, TopOn, TradPlus). */
    public int networkCode;
    /** Set once the loaded ad was shown or dropped: it cannot be shown again. */
    public boolean consumed;
    /** Set while a show waits for its impression. */
    public boolean showing;

    public AdSession(AdCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    /** A failed load leaves no price or network behind. */
    public static void clearPending(AdSession session) {
        // consumed and showing are left as they are.
        session.price = 0.0;
        session.networkCode = 0;
    }

    public void setNetworkCode(int networkCode) {
        this.networkCode = networkCode;
    }

    public void markConsumed() {
        consumed = true;
    }

    public void resetShowing() {
        showing = false;
    }

    @Override
    public void onAdLoaded() {
        callback.onAdLoaded();
    }

    @Override
    public void onLoadFailed(int errorCode, String errorMsg) {
        callback.onLoadFailed(errorCode, errorMsg);
    }

    @Override
    public void onLoadedWithPrice(double price) {
        // Stored before forwarding, so an owner that reads session.price inside its callback
        // already sees the new value.
        this.price = price;
        callback.onLoadedWithPrice(price);
    }

    @Override
    public void onShow(AdValueInfo info) {
        callback.onShow(info);
    }

    @Override
    public void onAdShown() {
        // Any one of shown, impression or show failure ends the wait.
        showing = false;
        callback.onAdShown();
    }

    @Override
    public void onAdClicked() {
        callback.onAdClicked();
    }

    @Override
    public void onAdDismissed() {
        callback.onAdDismissed();
    }

    @Override
    public void onAdClosed() {
        callback.onAdClosed();
    }

    @Override
    public void onRewardCode(int code) {
        callback.onRewardCode(code);
    }

    @Override
    public void onShowFailed(int errorCode, String errorMsg) {
        showing = false;
        callback.onShowFailed(errorCode, errorMsg);
    }

    @Override
    public void onAdImpression() {
        showing = false;
        callback.onAdImpression();
    }

    @Override
    public void onBidSuccess(double price) {
        // A winning bid replaces the price, the same way a loaded price does.
        this.price = price;
        callback.onBidSuccess(price);
    }

    @Override
    public void onBidPrice(double price) {
        // Only forwarded; a bid price that did not win leaves price unchanged.
        callback.onBidPrice(price);
    }

    @Override
    public void onToponCustomUnReady() {
        callback.onToponCustomUnReady();
    }
}
