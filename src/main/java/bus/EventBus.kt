/*
 * Each key gets its own shared flow, created on first use by either post or observeEvent.
 * observeEvent collects that flow in the owner's lifecycleScope on the given dispatcher, so
 * delivery stops when that scope ends.
 */
package bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's event bus: events are posted under a key (the event class's name) and delivered to
 * each observer of that key while its lifecycle owner lives.
 */
object EventBus {
    private val store = Store()

    @JvmStatic
    fun get(): Store = store

    class Store {
        private val flows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

        /**
         * There is no replay, so an event posted while nobody collects is lost. Up to 64 events
         * wait for slow collectors, and tryEmit drops any beyond that.
         */
        private fun flow(key: String) = flows.getOrPut(key) { MutableSharedFlow(extraBufferCapacity = 64) }

        @Suppress("UNCHECKED_CAST")
        fun <T> observeEvent(owner: LifecycleOwner, key: String, dispatcher: CoroutineDispatcher, onReceived: (T) -> Unit): Job =
            owner.lifecycleScope.launch(dispatcher) {
                // The cast is unchecked, so events under a key must be of the type its observers
                // expect.
                flow(key).collect { onReceived(it as T) }
            }

        fun post(event: Any, key: String) {
            flow(key).tryEmit(event)
        }
    }
}
