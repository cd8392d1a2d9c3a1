package com.anythink.core.common.c;

/**
 * Stand-in for TopOn's (obfuscated) SDK state holder: b() is the instance and p() the app id,
 * kept by ATSDK.init.
 */
public final class t {
    private static final t instance = new t();
    private String appId;

    public static t b() {
        return instance;
    }

    public void init(String appId) {
        this.appId = appId;
    }

    public String p() {
        return appId;
    }
}
