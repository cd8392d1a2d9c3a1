package com.google.android.gms.ads;

/** Stand-in for AdMob's OnPaidEventListener: told the value of each impression. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
