package com.facebook.internal;

/** Stand-in for the Facebook SDK's feature checks (see com.facebook.FacebookSdk). */
public final class FeatureManager {
    public interface Callback {
        void e(boolean enabled);
    }
}
