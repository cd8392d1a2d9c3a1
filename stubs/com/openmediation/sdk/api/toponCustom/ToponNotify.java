package com.openmediation.sdk.api.toponCustom;

/** Stand-in for the OpenMediation-branded module's TopOn event notice; used as a type only. */
public class ToponNotify {
}
