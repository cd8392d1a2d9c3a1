package app.scan.flow

import androidx.fragment.app.FragmentActivity
import app.billing.MmkvHolder

/**
 * Plain class: its issue ([scan]: the scanner launcher, the result handling in MultiCallback and
 * the scan sheet) completes it. Here it holds the host screen and remembers where a scan was
 * started from ("KEY_LAST_SCAN_FROM", which the scan result reads).
 */
open class ActivityBottomSheet(
    @JvmField val activity: FragmentActivity,
    private val onSheetChanged: (Boolean) -> Unit,
) {
    /** (readable, size) of the last scan's PDF, for the save step's error report (FileSizeLoader). */
    @JvmField
    var scanFileInfo: Pair<Boolean, Long>? = null

    /** Whether the host screen is still on screen (not finishing). */
    fun isShowing(): Boolean = !activity.isFinishing && !activity.isDestroyed

    fun startScan(source: String) {
        MmkvHolder.putString("KEY_LAST_SCAN_FROM", source)
    }

    /** Ends a scan that saved nothing. */
    fun finishScan() {
        ScanSession.reset()
        onSheetChanged(false)
    }
}
