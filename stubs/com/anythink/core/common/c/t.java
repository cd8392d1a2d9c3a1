package com.anythink.core.common.c;

import android.content.Context;

/**
 * Stand-in for TopOn's (obfuscated) SDK state holder: b() is the instance, g() the application
 * context and p() the app id, both kept by ATSDK.init.
 */
public final class t {
    private static final t instance = new t();
    private Context context;
    private String appId;

    public static t b() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    public Context g() {
        return context;
    }

    public String p() {
        return appId;
    }
}
