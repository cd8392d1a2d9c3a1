package com.facebook.ads;

/** Stand-in for Audience Network's banner sizes: the height of a banner of the size, in dp. */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
