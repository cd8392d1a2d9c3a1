package com.anythink.core.api;

import com.anythink.core.common.g.bq;

/** Stand-in for TopOn's network adapter base: it carries the ad source's unit-group settings. */
public class ATBaseAdAdapter {
    private bq unitGroupInfo;

    /**
     * Never assigned, so this is always null here; TopOn's adapters carry their ad source's
     * settings.
     */
    public bq getUnitGroupInfo() {
        return unitGroupInfo;
    }
}
