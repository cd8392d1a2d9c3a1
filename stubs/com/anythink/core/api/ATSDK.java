package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;

import adstandin.StandInAds;

import com.anythink.core.common.c.t;

/**
 * Stand-in for TopOn/AnyThink's ATSDK (ads are a service that can't be had here). init keeps the
 * app id for the SDK's internals; the consent dialog is not shown, it is reported dismissed at
 * once. EU traffic is told from the device's country (TopOn asks its server).
 */
public final class ATSDK {
    private ATSDK() {
    }

    /**
     * Ignores appKey, which TopOn's SDK needs along with the app id.
     */
    public static void init(Context context, String appId, String appKey) {
        t.b().init(appId);
    }

    public static void setLocalStrategyAssetPath(Context context, String path) {
        // The stand-in has no local strategy to read.
    }

    /**
     * Ignores the flag, which TopOn's SDK uses to switch its debug logging.
     */
    public static void setNetworkLogDebug(boolean debug) {
    }

    private static final java.util.List<String> EU = java.util.Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO",
            "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH");

    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        boolean eu = EU.contains(java.util.Locale.getDefault().getCountry());
        StandInAds.post(() -> callback.onResultCallback(eu));
    }

    public static void showGDPRConsentDialog(Activity activity, final ATGDPRConsentDismissListener listener) {
        StandInAds.post(() -> listener.onDismiss(new ATGDPRConsentDismissListener.ConsentDismissInfo()));
    }
}
