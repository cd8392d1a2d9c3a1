package app.scan.flow

import android.content.Intent

/** Home's start-up prompts that are under way. */
object PendingRequests {
    /** The scan hint overlay is on screen. */
    @JvmField
    var scanHintShowing = false

    /** The system request sent to make this app the default PDF opener, until its result is read. */
    @JvmField
    var defaultAppRequest: Intent? = null
}
