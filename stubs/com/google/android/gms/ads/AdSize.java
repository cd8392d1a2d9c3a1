package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's ad sizes: the standard banner, 50 dp high. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
