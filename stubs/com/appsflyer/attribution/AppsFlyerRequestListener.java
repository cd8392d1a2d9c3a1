package com.appsflyer.attribution;

/** Stand-in for AppsFlyer's request listener (see com.appsflyer.AppsFlyerLib). */
public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String message);
}
