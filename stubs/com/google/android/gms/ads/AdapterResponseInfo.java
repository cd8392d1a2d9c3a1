package com.google.android.gms.ads;

/** Stand-in for AdMob's AdapterResponseInfo: which ad source filled the request. */
public final class AdapterResponseInfo {
    private final String adSourceId;

    public AdapterResponseInfo(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }
}
