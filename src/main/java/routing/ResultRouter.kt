/*
 * Screens get results by registering a callback under a slot key through the single Registry,
 * which hands the subscription straight to the app's EventBus.
 */
package routing

import androidx.lifecycle.LifecycleOwner
import bus.EventBus
import kotlinx.coroutines.CoroutineDispatcher

/** Result slots: a result posted on the app's event bus under a slot's key reaches the screen that registered for it. */
class ResultRouter {
    class Registry {
        /** onResult runs on dispatcher for each result posted under slotId, while caller lives. */
        fun register(caller: LifecycleOwner, slotId: String, dispatcher: CoroutineDispatcher, onResult: (Any) -> Unit) {
            EventBus.get().observeEvent(caller, slotId, dispatcher, onResult)
        }

        companion object {
            private val registry = Registry()

            /**
             * Always returns the one registry made with the class; the nullable type never yields
             * null here.
             */
            fun current(): Registry? = registry
        }
    }
}
