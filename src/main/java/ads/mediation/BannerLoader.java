/*
 * Loads banners by choosing a network-specific adapter from the ad item's network code,
 * configuring it and starting its preparation. load wraps this loader in an AdEventForwarder so
 * adapter callbacks come back here, then stores the adapter for later teardown. shouldRelease
 * combines the base class verdict with the adapter's own state, and release destroys the adapter
 * and clears the bid info.
 */
package ads.mediation;

import model.AdItem;

import java.util.HashMap;

public final class BannerLoader extends BaseAdLoader {
    public BaseInterstitialAdapter adapter;

    public BannerLoader(AdItem itemInfo, double bidPrice, AdCleanupTask cleanupTask) {
        super(itemInfo, bidPrice, cleanupTask);
    }

    @Override
    public final void load(HashMap config) {
        AdItem item = this.item;
        // A null item gives code 0, which the switch sends to the default adapter.
        int adType = item != null ? item.network : 0;

        BaseInterstitialAdapter adapter;
        AdEventForwarder eventListener = new AdEventForwarder(this);

        switch(adType) {
            case 4:
                adapter = new BannerAdHolder(eventListener);
                break;
            case 6:
                adapter = new BannerAdLoader(eventListener);
                break;
            case 11:
                adapter = new DefaultBannerAdapter(eventListener);
                break;
            case 22:
                adapter = new TradPlusBannerAdapter(eventListener);
                break;
            case 26:
                adapter = new BannerAdapter(eventListener);
                break;
            default:
                adapter = new DefaultBannerAdapter(eventListener);
                break;
        }

        this.adapter = adapter;
        // The caller's config map is modified in place; a null item writes 0 as the banner type.
        config.put("type_banner", item != null ? item.bannerType : 0);
        String placementId = "";
        // Falls back to an empty id when the item or its unitId is null, and bidding is off for a
        // null item.
        if(item != null && (placementId = item.unitId) == null) placementId = "";
        adapter.prepare(config, placementId, item != null && item.useBidding);
    }

    @Override
    public final boolean shouldRelease() {
        boolean released = super.shouldRelease();

        if(released) {
            BaseInterstitialAdapter adapter = this.adapter;
            if(adapter != null) adapter.discard();
        }

        // Destroys when the base class released, when no adapter exists, or when the adapter needs
        // reloading; for example, a live adapter with needsReload false keeps the loader.
        boolean shouldDestroy = released;

        if(!shouldDestroy) {
            BaseInterstitialAdapter adapter = this.adapter;
            shouldDestroy = adapter == null || adapter.needsReload();
        }

        if(shouldDestroy) release();
        return shouldDestroy;
    }

    public final void release() {
        BaseInterstitialAdapter adapter = this.adapter;
        if(adapter != null) adapter.destroy();
        this.adapter = null;
        this.bidInfo = null;
    }
}
