package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV (its AAR holds only native libraries that the JVM cannot load).
 * One default store, kept in SharedPreferences so values survive a restart. The one-letter
 * names are the ones the app's code calls: i = defaultMMKV, b = containsKey, c/e/f/g = decode
 * (the int and long forms take the default first), k/l/m/o = encode (int and long take the value
 * first), r = removeValueForKey.
 */
public final class MMKV {
    private static Context appContext;
    private static MMKV defaultStore;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Nothing is created at this path and no store uses it; values go to SharedPreferences
        // named mmkv.default, unlike MMKV, which keeps its files under this root.
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultStore == null) {
            defaultStore = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultStore;
    }

    public static MMKV i() {
        return defaultMMKV();
    }

    public boolean b(String key) {
        return prefs.contains(key);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean c(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int e(int defaultValue, String key) {
        return decodeInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long f(long defaultValue, String key) {
        return decodeLong(key, defaultValue);
    }

    public String g(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean encode(String key, boolean value) {
        // Every encode here returns true and writes asynchronously through apply, while MMKV
        // returns whether its write succeeded.
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean k(int value, String key) {
        return encode(key, value);
    }

    public boolean l(long value, String key) {
        return encode(key, value);
    }

    public boolean m(String key, String value) {
        return encode(key, value);
    }

    public boolean o(String key, boolean value) {
        return encode(key, value);
    }

    public void r(String key) {
        prefs.edit().remove(key).apply();
    }
}
