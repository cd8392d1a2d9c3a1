package com.facebook.internal.instrument.crashshield;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the Facebook SDK's crash shield (see com.facebook.FacebookSdk): a(o, t) marks o as
 * crashed, b(o) tells whether it has crashed, so its code is skipped from then on.
 */
public final class CrashShieldHandler {
    private static final Set<Object> CRASHED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static boolean b(Object o) {
        return CRASHED.contains(o);
    }

    public static void a(Object o, Throwable t) {
        CRASHED.add(o);
    }
}
