package com.google.android.gms.ads;

/** Stand-in for AdMob's VideoOptions. Stand-in ads have no video. */
public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        /**
         * The setting is dropped here, while AdMob keeps it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
