package com.google.android.gms.ads;

import adstandin.StandInAds;

/** Stand-in for AdMob's AdValue: the revenue of one impression, in micros of the currency. */
public final class AdValue {
    /** The value an impression of the ad unit reports, estimated: its eCPM in StandInAds, per impression. */
    public static AdValue of(String adUnitId) {
        // AdMob's AdValue has no such factory; its values come only from the SDK's paid events.
        return new AdValue(1, "USD", Math.round(StandInAds.price(adUnitId) * 1000));
    }

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
