/*
 * Every accessor goes through getStore. It fetches the default store into the shared MmkvHolder
 * field on first use, after making sure MMKV is initialized.
 */
package util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.billing.MmkvHolder;
import storage.MmkvInitializer;

/**
 * The attribution code's view of the app's default MMKV store: strings and longs with defaults,
 * and flags that are set once.
 */
public final class KeyValueStore {

    /**
     * context is not used; initialization always goes through the App instance.
     */
    public static void init(Context context) {
        MmkvInitializer.initialize();
    }

    public static MMKV getStore() {
        // Checked again inside the lock so that two first callers fetch the store only once. The
        // lock is the same class lock that initialize holds, and the same thread may enter it
        // again.
        if (MmkvHolder.mmkv == null) {
            synchronized (MmkvInitializer.class) {
                if (MmkvHolder.mmkv == null) {
                    MmkvInitializer.initialize();
                    MmkvHolder.mmkv = MMKV.i();
                }
            }
        }
        return MmkvHolder.mmkv;
    }

    public static String getString(String key, String defaultValue) {
        return getStore().g(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getStore().m(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return getStore().f(defaultValue, key);
    }

    public static void putLong(long value, String key) {
        getStore().l(value, key);
    }

    public static boolean getFlag(String key) {
        return getStore().c(key, false);
    }

    public static void setFlag(String key) {
        getStore().o(key, true);
    }

    public static void remove(String key) {
        getStore().r(key);
    }
}
