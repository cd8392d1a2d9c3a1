package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import com.google.android.gms.ads.AdActivity;

/**
 * Stand-in for the Pangle SDK entry point: init always succeeds (called back on the main thread)
 * and keeps the application context, which the stand-in ads use for their views. As with the real
 * SDK, ads load only after init.
 */
public final class PAGSdk {
    private static volatile Context context;

    private PAGSdk() {
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context ctx, PAGConfig config, PAGInitCallback callback) {
        context = ctx.getApplicationContext();
        AdActivity.post(callback::success);
    }

    public static boolean isInitSuccess() {
        return context != null;
    }

    /** The context given to init (stand-in only; null before init). */
    public static Context getContext() {
        return context;
    }
}
