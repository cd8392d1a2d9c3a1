package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Pangle's native ad content: the title "Ad", a media view showing the word "Ad", and
 * no icon (an icon would have to be fetched over the network).
 */
public final class PAGNativeAdData {
    private final View mediaView;

    PAGNativeAdData(View mediaView) {
        this.mediaView = mediaView;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        // Always empty here, where the SDK gives the ad's own text.
        return "";
    }

    public String getButtonText() {
        return "Open";
    }

    /** A view with layout params already set, as the SDK's media view has. */
    public View getMediaView() {
        if (mediaView.getLayoutParams() == null) {
            mediaView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        }
        return mediaView;
    }

    public PAGImageItem getIcon() {
        return null;
    }
}
