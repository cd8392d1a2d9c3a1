package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/** Stand-in for AdMob's NativeAdOptions. Stand-in ads have no video and no AdChoices icon. */
public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        /**
         * The argument is ignored, as in setAdChoicesPlacement; AdMob's builder keeps both.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
