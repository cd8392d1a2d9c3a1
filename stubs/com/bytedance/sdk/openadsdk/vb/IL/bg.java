package com.bytedance.sdk.openadsdk.vb.IL;

/**
 * Stand-in for a Pangle internal value that IL(String) tags. Nothing here reads the tag, so it is
 * not kept.
 */
public final class bg {
    public void IL(String tag) {
    }
}
