package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token (Facebook login can't be had here; see
 * FacebookActivity). The app reaches it under shrunk member names: x is the token string;
 * Companion.b() the current token, Companion.c() whether it is still good.
 */
public final class AccessToken {
    private static AccessToken current;

    public final String x;
    final long expires;

    public AccessToken(String token, long expires) {
        this.x = token;
        this.expires = expires;
    }

    public static void setCurrent(AccessToken token) {
        current = token;
    }

    public static final class Companion {
        public static AccessToken b() {
            return current;
        }

        public static boolean c() {
            return current != null && current.expires > System.currentTimeMillis();
        }
    }
}
