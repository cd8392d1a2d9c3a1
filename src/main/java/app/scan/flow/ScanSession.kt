/*
 * One process-wide flag with no locking; @JvmStatic lets Java read it and call reset as statics.
 */
package app.scan.flow

/** Whether a document scan is under way (one at a time); every end of a scan resets it. */
object ScanSession {
    @JvmStatic
    var active = false

    @JvmStatic
    fun reset() {
        active = false
    }
}
