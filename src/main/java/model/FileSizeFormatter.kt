/*
 * Divides by 1024 once per unit and prints one decimal in Locale.ROOT, so the decimal separator is
 * always a dot.
 */
package model

import java.util.Locale

/** A byte count as text: 0 B, 512 B, 1.5 KB, 20.0 MB, 1.0 GB. */
object FileSizeFormatter {
    @JvmStatic
    fun format(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        var value = bytes / 1024.0
        for (unit in listOf("KB", "MB", "GB")) {
            // GB is the last unit, so larger sizes stay in GB: 2 TB prints as 2048.0 GB, and 1536
            // bytes prints as 1.5 KB.
            if (value < 1024 || unit == "GB") return String.format(Locale.ROOT, "%.1f %s", value, unit)
            value /= 1024
        }
        return ""
    }
}
