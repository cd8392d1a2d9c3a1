package com.openmediation.sdk.api.toponCustom;

/**
 * Stand-in for the OpenMediation-branded module's TopOn custom reward adapter, which TopOn loads
 * by class name from its dashboard config. The TopOn stand-in fills every load itself and loads
 * no custom adapter, so the class has nothing to do.
 */
public class RewardAdapter {
}
