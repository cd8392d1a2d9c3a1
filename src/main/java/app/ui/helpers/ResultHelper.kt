/*
 * Wraps registerForActivityResult with a fixed intent: every launch() starts the same intent, and
 * each result goes to the callback given at construction.
 */
package app.ui.helpers

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

object ResultHelper {
    /**
     * Starts intent for a result from caller; callback gets the result. Made (and so registered)
     * while caller is created, as registerForActivityResult requires.
     */
    class Launcher<I : (ActivityResult) -> Unit>(caller: ActivityResultCaller, private val intent: Intent, callback: I) {
        /**
         * Registration happens in the property initializer, so creating a Launcher after the
         * caller has reached STARTED throws an IllegalStateException.
         */
        private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(it) }

        fun launch() {
            // Can be called more than once; every result reaches the same callback.
            launcher.launch(intent)
        }
    }
}
