/*
 * all() makes new plan objects on every call, so details loaded into one list do not appear in
 * another. The product ids are fixed strings, and period is returned unchanged by kind().
 */
package billing

/**
 * A VIP plan: its Play product and period (WEEK, MONTH, YEAR). Once its details are loaded
 * (SubscriptionPurchaseCallback): price in micros, currency as Play formats the price ("$4.99"),
 * formattedPrice the price per week (a month counted as 4 weeks, a year as 53).
 */
class SubscriptionPlan(private val productId: String, private val period: Int) {
    /**
     * Stay 0 and empty until the plan's details are loaded.
     */
    var price = 0L
    var currency = ""
    var formattedPrice = ""

    fun id() = productId

    fun kind() = period

    /**
     * The period codes are compared with kind(); all() pairs each product with its code.
     */
    companion object {
        const val WEEK = 1
        const val MONTH = 3
        const val YEAR = 6

        /** The plans the subscription screen offers. */
        fun all() = listOf(SubscriptionPlan("vip_weekly", WEEK), SubscriptionPlan("vip_monthly", MONTH), SubscriptionPlan("vip_yearly", YEAR))
    }
}
