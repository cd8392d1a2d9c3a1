package com.anythink.core.api;

/** Stand-in for TopOn's EU-traffic check callback. */
public interface NetTrafficeCallback {
    void onResultCallback(boolean isEU);

    void onErrorCallback(String message);
}
