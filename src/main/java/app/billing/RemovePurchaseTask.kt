/*
 * A coroutine body that never suspends: invoke removes the captured purchase from pendingPurchases
 * by equality, ignores a null purchase and returns Unit.
 */
package app.billing

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine body that drops a purchase from BillingManager.pendingPurchases (its check or acknowledgement failed). */
class RemovePurchaseTask(
    private val purchase: model.AdUnit?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any {
        if (purchase != null) {
            BillingManager.pendingPurchases.remove(purchase)
        }
        return Unit
    }
}
