package com.openmediation.sdk.api.tradplusCustom;

/**
 * Stand-in for the OpenMediation-branded module's TradPlus custom interstitial adapter, which TradPlus
 * loads by class name from its dashboard config. The TradPlus stand-in fills every load itself
 * and loads no custom adapter, so the class has nothing to do.
 */
public class InterstitialVAdapter {
}
