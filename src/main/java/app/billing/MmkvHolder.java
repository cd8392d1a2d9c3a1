/*
 * Static wrappers over one MMKV store. Each wrapper first calls store(), which creates the store
 * lazily, so callers need no setup order.
 */
package app.billing;

import com.tencent.mmkv.MMKV;

import storage.MmkvInitializer;

/**
 * The app's default MMKV store, opened on first use. Long and int values are written value
 * first, the other types key first.
 */
public final class MmkvHolder {
    public static volatile MMKV mmkv;

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock once the store
     * is set, and the second check stops two threads from both running MmkvInitializer.initialize,
     * which always runs before the store is first fetched.
     */
    private static MMKV store() {
        if (mmkv == null) {
            synchronized (MmkvInitializer.class) {
                if (mmkv == null) {
                    MmkvInitializer.initialize();
                    mmkv = MMKV.i();
                }
            }
        }
        return mmkv;
    }

    public static boolean containsKey(String key) {
        return store().b(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return store().c(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        store().o(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return store().e(defaultValue, key);
    }

    public static void putInt(int value, String key) {
        store().k(value, key);
    }

    public static long getLong(String key) {
        return store().f(0L, key);
    }

    public static void putLong(long value, String key) {
        store().l(value, key);
    }

    public static String getString(String key) {
        return store().g(key, "");
    }

    public static void putString(String key, String value) {
        store().m(key, value);
    }

    public static void remove(String key) {
        store().r(key);
    }
}
