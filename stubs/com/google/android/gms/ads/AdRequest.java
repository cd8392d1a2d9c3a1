package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for AdMob's AdRequest. No request is sent, so the network extras are not kept. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
