package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ResponseInfo. Stand-in ads are filled by the AdMob Network itself, ad source
 * id 5450213213286189855.
 */
public final class ResponseInfo {
    public static final ResponseInfo STAND_IN = new ResponseInfo(new AdapterResponseInfo("5450213213286189855"));

    private final AdapterResponseInfo loaded;

    public ResponseInfo(AdapterResponseInfo loaded) {
        this.loaded = loaded;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loaded;
    }
}
