package com.google.ads.mediation.admob;

/** Stand-in for the AdMob mediation adapter class; callers only name it as a key for network extras. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
