/*
 * Buckets a byte count into a 5 MB range label such as "5-10", or "100" from 100 MB upward.
 */
package app.billing;

import android.annotation.SuppressLint;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class SizeRangeFormatter {
    @SuppressLint({"DefaultLocale"})
    @NotNull
    public static final String toSizeRange(long sizeBytes) {
        double sizeInMB = sizeBytes / 1024.0f / 1024;
        // For example, 7340032 bytes is 7.0 MB, which fails 7 < 5 and passes 7 < 10, giving
        // "5-10".
        for (int i = 0; i < 100; i += 5) {
            if (sizeInMB < i + 5) {
                return String.format("%d-%d", Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i + 5)}, 2));
            }
        }
        return "100";
    }
}
