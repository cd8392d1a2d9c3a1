/*
 * initData marks the screen open, logs that it was shown and sets up BillingManager. It then asks
 * the billing connection for the plans' details, with SubscriptionPurchaseCallback as the
 * receiver. showPlans rebuilds the radio group, giving plan i the view id i + 1, and buy turns the
 * checked id back into an index by subtracting 1, so the two must stay in step. The purchase
 * outcome arrives in PurchaseListener. finish is overridden, so every way out, including a
 * successful purchase, goes on to home when the screen was opened through Launcher.
 */
package com.pellezo.free.viewer.ui.other.subscription

import android.content.Context
import android.content.Intent
import android.widget.RadioButton
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.billing.Analytics
import app.billing.BillingManager
import app.billing.SubsListCallback
import app.billing.SubscriptionCallbackAdapter
import app.databinding.SubscriptionBinding
import base.BaseViewBindingActivity
import billing.SubscriptionPlan
import billingsdk.BillingHub
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.ReaderHomeActivity
import purchase.SubscriptionViewModel

/**
 * The VIP subscription screen: loads the plans' prices from Google Play (SubsListCallback ->
 * SubscriptionPurchaseCallback, which calls showPlans, or closes the screen when Play can't be
 * reached), and buys the chosen plan. Opened by home's VIP button, the readers' VIP buttons, the
 * language picker and the cloud screen's upgrade button, with the source in SOURCE_VIP_TAG.
 */
class SubscriptionActivity : BaseViewBindingActivity<SubscriptionBinding, SubscriptionViewModel>() {
    /** The plans could not be loaded for want of a connection; the user is told so. */
    var connectionFailed = false
        set(value) {
            // Setting true shows the toast every time, even when the value was already true.
            // Setting false shows nothing.
            field = value
            if (value) {
                Toast.makeText(this, R.string.subs_no_connection, Toast.LENGTH_LONG).show()
            }
        }

    /**
     * Empty until showPlans runs, and buy indexes into it.
     */
    private var plans: List<SubscriptionPlan> = emptyList()

    override fun createBinding(): ViewBinding = SubscriptionBinding.inflate(layoutInflater)

    override fun initData() {
        isShowing = true
        track("show")
        BillingManager.init(this)
        // The ids are sent in the same order as plans, and the callback is also given that same
        // list.
        val plans = SubscriptionPlan.all()
        BillingHub.instance.client.connection.execute(SubsListCallback(ArrayList(plans.map { it.id() }), SubscriptionPurchaseCallback(this, plans)))
    }

    override fun setupViews() {
        binding.closeButton.setOnClickListener { finish() }
        binding.buyButton.setOnClickListener { buy() }
    }

    /** Lists the plans with their prices and prices per week; the first is chosen. */
    fun showPlans(plans: List<SubscriptionPlan>) {
        this.plans = plans
        binding.planGroup.removeAllViews()
        plans.forEachIndexed { i, plan ->
            val period = when (plan.kind()) {
                SubscriptionPlan.YEAR -> R.string.subs_yearly
                SubscriptionPlan.MONTH -> R.string.subs_monthly
                else -> R.string.subs_weekly
            }
            binding.planGroup.addView(RadioButton(this).apply {
                // Ids start at 1 because a RadioGroup reports -1 when no button is checked. With
                // three plans the ids are 1, 2 and 3, and a checked id of 2 maps back to plans[1].
                id = i + 1
                text = getString(R.string.subs_plan, getString(period), plan.currency, plan.formattedPrice)
            })
        }
        // The first plan, id 1, is preselected.
        binding.planGroup.check(1)
        binding.buyButton.isEnabled = viewModel.purchased
    }

    private fun buy() {
        // Subtracting 1 undoes the id offset added in showPlans.
        val plan = plans[binding.planGroup.checkedRadioButtonId - 1]
        track("buy_" + plan.id())
        // Clearing the status text removes an earlier not-paid message before a new attempt.
        binding.statusText.text = ""
        BillingHub.instance.purchase(plan.id(), SubscriptionCallbackAdapter(PurchaseListener()))
    }

    /** Logs an event of the screen with the screen it was opened from. */
    fun track(event: String) {
        // The event name is prefixed with vip_page_. For example, buy plus a plan id becomes
        // vip_page_buy_ followed by that id.
        Analytics.logEvent("vip_page_$event", intent.getStringExtra(SOURCE))
    }

    /** Opened on the way in (Launcher), the screen goes on to home with the launch intent as it closes. */
    override fun finish() {
        // The extra is removed before the intent is passed on, so it does not reach home, and a
        // second call to finish does not start home again.
        if (intent.getBooleanExtra(THEN_HOME, false)) {
            intent.removeExtra(THEN_HOME)
            ReaderHomeActivity.Launcher.start(this, intent)
        }
        super.finish()
    }

    override fun onDestroy() {
        // Cleared here rather than in finish, so the flag stays true until the activity is
        // actually destroyed.
        isShowing = false
        super.onDestroy()
    }

    /** How a purchase went: the user is VIP now (the screen closes), or has not paid. */
    inner class PurchaseListener : BillingManager.ResultListener {
        override fun onDone() {}

        override fun onProgress(first: Int, second: Int) {
            // Any progress report shows the not-paid text, whatever the two values are.
            binding.statusText.setText(R.string.subs_not_paid)
        }

        override fun onResult(value: Boolean) {
            // Success logs paid and goes through the overridden finish, so a screen opened by
            // Launcher goes on to home.
            if (value) {
                track("paid")
                finish()
            } else {
                binding.statusText.setText(R.string.subs_not_paid)
            }
        }
    }

    companion object {
        const val SOURCE = "SOURCE_VIP_TAG"
        private const val THEN_HOME = "then_home"

        /** The screen is open. */
        @JvmField
        var isShowing = false

        /** The connection failure has been reported once in this run of the app. */
        var dialogShown = false

        /** source: the screen it is opened from. */
        @JvmStatic
        fun start(context: Context, source: String) {
            context.startActivity(Intent(context, SubscriptionActivity::class.java).putExtra(SOURCE, source))
        }
    }

    object Launcher {
        /** Opens the screen with the launch intent's data and extras, to go on to home when it closes. */
        @JvmStatic
        fun start(context: Context, intent: Intent?) {
            // Copying the launch intent carries its action, data and extras to this screen and
            // then on to home.
            val target = if (intent != null) Intent(intent) else Intent()
            // setClass replaces the copied component, and THEN_HOME tells finish to start home.
            context.startActivity(target.setClass(context, SubscriptionActivity::class.java).putExtra(THEN_HOME, true))
        }
    }
}
