package com.bytedance.sdk.openadsdk.api.nativeAd;

/** Stand-in for Pangle's native image: where to load it from. */
public final class PAGImageItem {
    private final String imageUrl;

    public PAGImageItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
