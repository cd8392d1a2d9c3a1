package com.anythink.core.d;

import java.util.HashMap;

/**
 * Stand-in for TopOn's (obfuscated) app-strategy store: a(context) is the store, b(appId) the
 * strategy of one app, made on first ask.
 */
public final class b {
    private final HashMap<String, a> strategies = new HashMap<>();

    public synchronized a b(String appId) {
        a strategy = strategies.get(appId);
        if (strategy == null) {
            strategy = new a();
            strategies.put(appId, strategy);
        }
        return strategy;
    }
}
