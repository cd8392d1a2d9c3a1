package com.google.android.gms.ads;

/** Stand-in for AdMob's LoadAdError. The stand-in loads never fail, so only a test makes one. */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
