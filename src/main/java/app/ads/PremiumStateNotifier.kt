/*
 * A coroutine body with no suspension: invoke calls the listener once with the captured state and
 * returns Unit, ignoring the scope and continuation.
 */
package app.ads

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine body CloudApi launches on the main thread to tell one listener the new premium state. */
class PremiumStateNotifier(
    private val listener: AdListener,
    private val premium: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any {
        listener.onPremiumChanged(premium)
        return Unit
    }
}
