/*
 * Delivers every message on the main looper to the callback's onHideTimeout, whatever the
 * message's what or contents, and holds the callback only through a WeakReference.
 */
package messaging

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/** A main-thread Handler that hands its messages to a callback it does not keep alive. */
class WeakCallbackHandler<T : WeakCallbackHandler.MessageCallback>(callback: T) : Handler(Looper.getMainLooper()) {
    private val callback = WeakReference(callback)

    interface MessageCallback {
        fun onHideTimeout(msg: Message?)
    }

    override fun handleMessage(msg: Message) {
        // Once the callback has been garbage collected, get() returns null and the message is
        // dropped.
        callback.get()?.onHideTimeout(msg)
    }
}
