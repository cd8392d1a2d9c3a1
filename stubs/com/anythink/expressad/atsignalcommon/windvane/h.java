package com.anythink.expressad.atsignalcommon.windvane;

/** Stand-in for TopOn's (obfuscated) WindVane bridge holder; a() is the instance. */
public final class h {
    private static h instance;

    public static synchronized h a() {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }
}
