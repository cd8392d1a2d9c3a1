package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;

import adstandin.StandInAds;

import com.anythink.core.common.c.t;

/**
 * Stand-in for TopOn/AnyThink's ATSDK (ads are a service that can't be had here). init keeps the
 * context and app id for the SDK's internals; the consent dialog is not shown, it is reported
 * dismissed at once.
 */
public final class ATSDK {
    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        t.b().init(context, appId);
    }

    public static void setLocalStrategyAssetPath(Context context, String path) {
        // The stand-in has no local strategy to read.
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void showGDPRConsentDialog(Activity activity, final ATGDPRConsentDismissListener listener) {
        StandInAds.post(() -> listener.onDismiss(new ATGDPRConsentDismissListener.ConsentDismissInfo()));
    }
}
