package app.common

import android.os.SystemClock

object ActivityUtils {
    private var lastClick = 0L

    /** True for a click that follows the last one within half a second (it is ignored). */
    @JvmStatic
    fun isDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val repeated = now - lastClick < 500
        lastClick = now
        return repeated
    }
}
