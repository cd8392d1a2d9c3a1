/*
 * The check and the set run under the class lock, so MMKV.initialize runs once per process however
 * many threads call in.
 */
package storage;

import com.pellezo.free.viewer.App;
import com.tencent.mmkv.MMKV;

/**
 * Opens MMKV on the application's files. The App calls it at start; the holders call it again
 * before first use, which is harmless.
 */
public final class MmkvInitializer {
    private static volatile boolean initialized;

    public static synchronized void initialize() {
        if (!initialized) {
            MMKV.initialize(App.getInstance());
            initialized = true;
        }
    }
}
