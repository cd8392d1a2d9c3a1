/*
 * Holds one formatter that turns a millisecond count into a mm:ss string.
 */
package formatting

/** Text formats of the reader's trial countdown. */
object JsonSanitizer {
    /** Milliseconds as minutes and seconds, "mm:ss" (e.g. 61,000 gives "01:01"). */
    @JvmStatic
    fun formatCountdown(ms: Long): String {
        // Only whole seconds count, so 59,999 ms gives "00:59". Minutes have no cap, so 6,000,000
        // ms gives "100:00".
        val seconds = ms / 1000
        return "%02d:%02d".format(seconds / 60, seconds % 60)
    }
}
