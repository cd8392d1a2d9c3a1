package com.anythink.core.common.q.a;

/**
 * Stand-in for an (obfuscated) internal task of TopOn's SDK; the app's merged DeferredAction runs
 * it through r. The stand-in SDK creates none and has no such work to do.
 */
public class g {
    public static void r(g task) {
    }
}
