package com.google.android.gms.ads;

/** Stand-in for AdMob's AdValue: the revenue of one impression, in micros of the currency. */
public final class AdValue {
    /** The value every stand-in impression reports: 1000 micros (USD 1 per thousand), estimated. */
    public static final AdValue STAND_IN = new AdValue(1, "USD", 1000L);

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
