package com.facebook.internal;

import android.os.Bundle;

/** Stand-in for the Facebook SDK's platform service client: only its reply listener. */
public final class PlatformServiceClient {
    private PlatformServiceClient() {
    }

    public interface CompletedListener {
        void a(Bundle result);
    }
}
