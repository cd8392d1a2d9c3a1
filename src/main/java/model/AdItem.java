/*
 * An immutable description of one waterfall layer, except for bannerType and config, which stay
 * writable after construction.
 */
package model;

import ads.mediation.AdConfig;

/**
 * One layer of a placement's waterfall: the network that serves it (4 AdMob, 6 Pangle,
 * 11 Audience Network, 22 TradPlus, 26 TopOn), the network's unit id, its price in USD (the
 * waterfall runs from the highest down; for AdMob it is the floor sent with the request), whether
 * it bids (all bidders load at once) and how long its load may take.
 */
public final class AdItem {
    public final int network;
    public final String unitId;
    public final double score;
    public final boolean useBidding;
    public final long timeout;
    public int bannerType;
    /** Set when the network bids on its own load (Pangle): its price and the win/loss notices. */
    public AdConfig config;

    /**
     * Sets only the five final fields; bannerType starts at 0 and config at null.
     */
    public AdItem(int network, String unitId, double score, boolean useBidding, long timeout) {
        this.network = network;
        this.unitId = unitId;
        this.score = score;
        this.useBidding = useBidding;
        this.timeout = timeout;
    }
}
