/*
 * Takes the subscription products loaded from Google Play Billing and fills display prices into
 * the matching SubscriptionPlan items before the activity shows them. With no products or no
 * connection it closes the activity. Otherwise it prices each plan whose product has an offer and
 * a pricing phase, then shows the plans once the activity is at least created.
 */
package com.pellezo.free.viewer.ui.other.subscription

import androidx.lifecycle.lifecycleScope
import billing.SubscriptionPlan
import com.android.billingclient.api.ProductDetails
import purchase.SubscriptionViewModel

class SubscriptionPurchaseCallback(
  val activity: SubscriptionActivity,
  val items: List<SubscriptionPlan>,
) : Function2<List<ProductDetails>?, Boolean, Unit> {
  override fun invoke(products: List<ProductDetails>?, noConnection: Boolean) {
    if (products.isNullOrEmpty() || noConnection) {
      if (noConnection) {
        activity.connectionFailed = true
        // dialogShown is read through the class, so the event is tracked only once however many
        // instances fail.
        if (!SubscriptionActivity.dialogShown) {
          SubscriptionActivity.dialogShown = true
          activity.track("no_connect_pay")
        }
      }
      activity.finish()
      return
    }

    var successCount = 0
    val totalCount = items.size

    for (product in products) {
      // A product with no offer, no pricing phase or no matching plan is skipped and not counted.
      val offer = product.subscriptionOfferDetails?.takeIf { it.isNotEmpty() }?.get(0) ?: continue
      val phase = offer.pricingPhases?.pricingPhaseList?.takeIf { it.isNotEmpty() }?.get(0) ?: continue
      val subscriptionItem = items.find { it.id() == product.productId } ?: continue
      successCount++
      subscriptionItem.price = phase.priceAmountMicros
      subscriptionItem.currency = phase.formattedPrice
      val currency = subscriptionItem.currency
      val priceValue = subscriptionItem.price
      val formattedPrice = when (subscriptionItem.kind()) {
        // In the default case, 4,990,000 micros becomes "4.99".
        6 -> "%.2f".format(priceValue / 5.3E7f)
        3 -> "%.2f".format(priceValue / 4E6)
        else -> "%.2f".format(priceValue / 1E6f)
      }
      // The comma test looks at the store's formatted price, so "4,99 €" turns "4.99" into "4,99".
      subscriptionItem.formattedPrice = if (currency.contains(",")) {
        formattedPrice.replace(".", ",")
      } else {
        formattedPrice
      }
    }

    // This holds only when every plan received a price.
    if (successCount == totalCount) {
      activity.track("Success")
      (activity.viewModel as SubscriptionViewModel).purchased = true
    }

    activity.lifecycleScope.launchWhenCreated {
      activity.showPlans(items)
    }
  }
}
