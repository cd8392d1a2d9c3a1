package com.mbridge.msdk.foundation.same.report;

/**
 * Stand-in for a Mintegral internal report entry, made by its builder b from a key. There is no
 * report server here, so the entry carries nothing.
 */
public final class l {
    private l() {
    }

    public static final class b {
        public b(String key) {
        }

        public l a() {
            return new l();
        }
    }
}
