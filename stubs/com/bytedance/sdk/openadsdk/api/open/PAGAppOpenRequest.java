package com.bytedance.sdk.openadsdk.api.open;

/** Stand-in for Pangle's app-open request. No request is sent, so there is no timeout to keep. */
public final class PAGAppOpenRequest {
    public void setTimeout(int timeoutMillis) {
    }
}
