package com.tp.adx.sdk.common;

import android.content.Context;

/** Stand-in for TradPlus ADX's global state: the application context, kept by TradPlusSdk.initSdk. */
public final class GlobalInner {
    private static final GlobalInner instance = new GlobalInner();
    private Context context;

    public static GlobalInner getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
