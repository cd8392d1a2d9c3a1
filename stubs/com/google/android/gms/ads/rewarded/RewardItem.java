package com.google.android.gms.ads.rewarded;

/** Stand-in for AdMob's earned reward; the app does not read it. */
public final class RewardItem {
}
