package com.appsflyer;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for AppsFlyer's logger (see AppsFlyerLib): c runs a deferred log block against this
 * logger.
 */
public final class AFLogger {
    public static void c(Function1<Object, Object> block) {
        block.invoke(null);
    }
}
