package com.facebook.internal.instrument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Stand-in for the Facebook SDK's instrument files: reports are kept in the temp directory. */
public final class InstrumentUtility {
    private InstrumentUtility() {
    }

    public static void write(String fileName, String content) {
        // Reports go under java.io.tmpdir, not under the app's cache directory as in the Facebook
        // SDK.
        File dir = new File(System.getProperty("java.io.tmpdir"), "instrument");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
