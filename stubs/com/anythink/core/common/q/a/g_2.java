package com.anythink.core.common.q.a;

/** TEMPORARY placeholder until the TopOn stand-in lands. */
public final class g_2 {
    public static void r(g_2 g) {
    }
}
