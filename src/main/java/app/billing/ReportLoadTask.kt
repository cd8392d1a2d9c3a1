/*
 * check turns the callback-based checkSubscriptionEnabled into a suspending call that waits for
 * its answer. invoke repeats that call with delays, records the time spent, clears the verifying
 * flag and reports the result on the main thread.
 */
package app.billing

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The coroutine body run after a purchase was checked and acknowledged: asks the server whether
 * the user is subscribed now (BillingManager.checkSubscriptionEnabled), up to three times, 2 s
 * apart, while not; then ends BillingManager.verifying and tells notifier on the main thread.
 * attempt counts the checks (from 1), elapsed gets the time taken since start.
 */
class ReportLoadTask(
    private val start: Long,
    private val elapsed: Ref.LongRef,
    private val notifier: Function1<Boolean, Unit>,
    private val attempt: Ref.IntRef,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var subscribed = check()
        // With attempt starting at 1, the checks come at about 0 s, 2 s and 4 s, and then the loop
        // stops even if the user is still not subscribed.
        while (!subscribed && attempt.element < 3) {
            attempt.element++
            delay(2000)
            subscribed = check()
        }
        elapsed.element = System.currentTimeMillis() - start
        // The flag is cleared before the notifier runs, so the notifier already sees verifying as
        // false.
        BillingManager.verifying.set(false)
        withContext(Dispatchers.Main) { notifier.invoke(subscribed) }
    }

    private suspend fun check(): Boolean = suspendCoroutine { result ->
        BillingManager.checkSubscriptionEnabled { result.resume(it) }
    }
}
