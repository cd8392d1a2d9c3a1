package com.tp.vast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for TradPlus's parsed VAST video: trackers, viewability vendors and media files. */
public class VastVideoConfig {
    private final ArrayList<VastTracker> errorTrackers = new ArrayList<>();
    private final HashSet<ViewabilityVendor> viewabilityVendors = new HashSet<>();
    private String networkMediaFileUrl;
    private String diskMediaFileUrl;

    public List<VastTracker> getErrorTrackers() {
        return errorTrackers;
    }

    public Set<ViewabilityVendor> getViewabilityVendors() {
        return viewabilityVendors;
    }

    public String getNetworkMediaFileUrl() {
        return networkMediaFileUrl;
    }

    public String getDiskMediaFileUrl() {
        return diskMediaFileUrl;
    }
}
