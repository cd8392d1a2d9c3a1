package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer attribution SDK (a service that can't be had here; the app's
 * merged callbacks also reach internals of an AppsFlyer build that no served version has). It
 * keeps the settings, logs events under the tag "AppsFlyer", and reports a start as accepted,
 * unless it waits for a customer id that has not come yet. It reports no conversion data.
 */
public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String devKey;
    private String customerUserId;
    private boolean waitForCustomerId;
    private AppsFlyerRequestListener pendingStart;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the flag, which AppsFlyer's SDK uses to switch its debug logging.
     */
    public void setDebugLog(boolean enabled) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void waitForCustomerUserId(boolean wait) {
        waitForCustomerId = wait;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        this.devKey = devKey;
        if (waitForCustomerId && customerUserId == null) {
            pendingStart = listener;
            return;
        }
        accepted(listener);
    }

    public void setCustomerIdAndLogSession(String id, Context context) {
        customerUserId = id;
        if (pendingStart != null) {
            AppsFlyerRequestListener listener = pendingStart;
            pendingStart = null;
            accepted(listener);
        }
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        Log.i("AppsFlyer", "event " + name + " " + values);
    }

    private void accepted(AppsFlyerRequestListener listener) {
        Log.i("AppsFlyer", "start " + devKey + " customer " + customerUserId);
        if (listener != null) {
            main.post(listener::onSuccess);
        }
    }
}
