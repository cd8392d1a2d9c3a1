package com.bytedance.sdk.openadsdk.api.banner;

/** Stand-in for Pangle's banner size, in dp. */
public final class PAGBannerSize {
    public static final PAGBannerSize BANNER_W_320_H_50 = new PAGBannerSize(320, 50);

    private final int height;

    /**
     * Width is dropped, unlike Pangle's PAGBannerSize, which keeps it.
     */
    public PAGBannerSize(int width, int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
