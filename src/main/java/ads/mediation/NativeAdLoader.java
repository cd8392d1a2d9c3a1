/*
 * Wraps one ad item's native load. load picks an adapter by the item's network code, gives it an
 * AdEventBridge around this loader, and starts it with the item's unit id and the caller's params.
 * shouldRelease decides whether the current adapter is kept or torn down. release destroys the
 * adapter and clears the bid info.
 */
package ads.mediation;

import java.util.HashMap;

/**
 * Native loader that picks one adapter per network for each load. ShowAdCoroutine sends its show
 * failures here.
 */
public final class NativeAdLoader extends BaseAdLoader {
    /**
     * Null before the first load and after release.
     */
    public BaseInterstitialAdapter loader;

    public NativeAdLoader(model.AdItem source, double price, AdCleanupTask callback) {
        super(source, price, callback);
    }

    @Override
    public void load(HashMap params) {
        model.AdItem source = this.item;
        // A null source gives network 0, which takes the fallback adapter. Network 11 maps to that
        // same Facebook adapter.
        int i = (source != null) ? source.network : 0;
        // The bridge wraps this loader and becomes the adapter's callback. Network 4 gives
        // NativeAdHolder, 6 gives NativeAdAdapter, 22 gives NativeAdCallback, and 26 gives
        // NativeAdBase.
        AdEventBridge adEventBridge = new AdEventBridge(this);
        // pick the adapter for the source's network, falling back to Facebook
        this.loader = (BaseInterstitialAdapter)(i != 4 ? ((i != 6) ? ((i != 11) ? ((i != 22) ? ((i != 26) ? new FacebookNativeAdapter(adEventBridge) : new NativeAdBase(adEventBridge)) : new NativeAdCallback(adEventBridge)) : new FacebookNativeAdapter(adEventBridge)) : new NativeAdAdapter(adEventBridge)) : new NativeAdHolder(adEventBridge));
        String unitId;
        // A missing source or unit id still starts a load, with an empty unit id.
        if (source == null || (unitId = source.unitId) == null)
            unitId = "";
        // params pass through unchanged as the adapter's config.
        this.loader.load(unitId, params);
    }

    @Override
    public boolean shouldRelease() {
        // When the base check passes, the adapter is discarded before it is released below.
        boolean superResult = super.shouldRelease();
        if (superResult) {
            BaseInterstitialAdapter baseInterstitialAdapter = this.loader;
            if (baseInterstitialAdapter != null)
                baseInterstitialAdapter.discard();
        }
        // The result is false only if the base check fails and an adapter exists that does not
        // need a reload. Every true result releases the adapter.
        boolean result = true;
        // For example, if the base check fails and the adapter needs no reload, the result is
        // false and the adapter is kept. If the base check fails but no adapter exists, the result
        // is true and release runs.
        if (!superResult) {
            BaseInterstitialAdapter baseInterstitialAdapter = this.loader;
            if ((baseInterstitialAdapter != null) ? !baseInterstitialAdapter.needsReload() : false)
                result = false;
        }
        if (result)
            release();
        return result;
    }

    /**
     * Destroys the adapter and clears adData. A second call skips destroy because the field is
     * already null.
     */
    public final void release() {
        BaseInterstitialAdapter baseInterstitialAdapter = this.loader;
        if (baseInterstitialAdapter != null)
            baseInterstitialAdapter.destroy();
        this.loader = null;
        // The bid info is cleared together with the adapter.
        this.bidInfo = null;
    }
}
