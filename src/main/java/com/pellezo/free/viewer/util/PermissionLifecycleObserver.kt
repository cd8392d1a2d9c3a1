package com.pellezo.free.viewer.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/**
 * Observer that flips [resumeFlag] only after the activity has been paused and resumed
 * again. Removes itself from the lifecycle after that resume or on destroy.
 */
class PermissionLifecycleObserver(
    private val activity: AppCompatActivity,
    private val resumeFlag: Ref.BooleanRef
) : LifecycleEventObserver {
    private var paused = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Events from any other lifecycle owner are ignored.
        if (source != activity) return
        when {
            // Registering on a resumed activity replays ON_RESUME before any pause. Because paused
            // is still false, that replayed resume does not count.
            !paused && event == Lifecycle.Event.ON_PAUSE -> paused = true
            paused && event == Lifecycle.Event.ON_RESUME -> {
                resumeFlag.element = true
                activity.lifecycle.removeObserver(this)
            }
            // A destroy with no pause-then-resume removes the observer without setting the flag.
            event == Lifecycle.Event.ON_DESTROY -> activity.lifecycle.removeObserver(this)
        }
    }
}
