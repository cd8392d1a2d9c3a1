/*
 * Holds a mediation configuration as a list of network entries plus one settings object, with
 * every field tagged by a FieldKey string for the serialization package. The outer class exposes
 * the network list through getNetworks and setNetworks and takes the settings through setSettings,
 * while the two nested classes are plain holders filled through their setters. Nothing here checks
 * values or ties entries to settings; how they are read is left to the serializer and callers.
 */
package ads.mediation;

import java.util.ArrayList;
import java.util.List;

import serialization.FieldKey;

public final class AdConfig2 {

    /**
     * Serialized under key cv1q; on a newly constructed instance it is null until setNetworks is
     * called.
     */
    @FieldKey("cv1q")
    private List<AdNetworkEntry> networks;

    @FieldKey("uxxg")
    private AdSettings settings;

    public final List<AdNetworkEntry> getNetworks() {
        return this.networks;
    }

    /**
     * Takes a raw ArrayList, so element types are not checked here, and getNetworks hands back
     * this same list object rather than a copy.
     */
    public final void setNetworks(ArrayList networks) {
        this.networks = networks;
    }

    public final void setSettings(AdSettings settings) {
        this.settings = settings;
    }

    /**
     * One network in the list; priority, timeout and status are stored exactly as given, with no
     * range checks.
     */
    public static final class AdNetworkEntry {

        @FieldKey("rwrf")
        private int priority;

        @FieldKey("w27o")
        private String name;

        @FieldKey("ufxy")
        private String placementId;

        @FieldKey("dkgb")
        private long timeout;

        @FieldKey("lcey")
        private int status;

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setTimeout(long timeout) {
            this.timeout = timeout;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPriority(int priority) {
            this.priority = priority;
        }

        public final void setPlacementId(String placementId) {
            this.placementId = placementId;
        }
    }

    /**
     * Keys rwrf and lcey also appear in AdNetworkEntry, but they sit on a separate class, and
     * within each class every key is distinct.
     */
    public static final class AdSettings {

        @FieldKey("hw8b")
        private String networkName;

        @FieldKey("hir5")
        private String adUnitId;

        @FieldKey("thcw")
        private String appId;

        @FieldKey("v6pg")
        private String bidToken;

        @FieldKey("vdil")
        private String placement;

        @FieldKey("g3zs")
        private String creative;

        @FieldKey("bljt")
        private String currency;

        @FieldKey("v968")
        private String markup;

        @FieldKey("sd4j")
        private String region;

        @FieldKey("qpk5")
        private String sessionId;

        @FieldKey("i980")
        private int mode;

        @FieldKey("hkic")
        private int count;

        @FieldKey("okkx")
        private long expireTime;

        @FieldKey("om7s")
        private long lastUpdate;

        @FieldKey("ioc3")
        private int index;

        @FieldKey("rwrf")
        private int retryCount;

        @FieldKey("lcey")
        private int timeoutSeconds;

        public final void setMode(int mode) {
            this.mode = mode;
        }

        public final void setBidToken(String bidToken) {
            this.bidToken = bidToken;
        }

        /**
         * Zeroes only count; every other setting, including mode and index, keeps its value.
         */
        public final void reset() {
            this.count = 0;
        }

        public final void setCreative(String creative) {
            this.creative = creative;
        }

        public final void setTimeoutSeconds(int timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
        }

        public final void setCurrency(String currency) {
            this.currency = currency;
        }

        public final void setIndex(int index) {
            this.index = index;
        }

        public final void setRegion(String region) {
            this.region = region;
        }

        public final void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public final void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public final void setMarkup(String markup) {
            this.markup = markup;
        }

        public final void setAppId(String appId) {
            this.appId = appId;
        }

        public final void setPlacement(String placement) {
            this.placement = placement;
        }
    }
}
