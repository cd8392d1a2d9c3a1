package com.pellezo.free.viewer.ui.other.subscription

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Plain screen: its issue ([subscription]) completes it. Opened by home's VIP button. */
class SubscriptionActivity : AppCompatActivity() {
    companion object {
        /** source: the screen it is opened from. */
        @JvmStatic
        fun start(context: Context, source: String) {
            context.startActivity(Intent(context, SubscriptionActivity::class.java).putExtra("source", source))
        }
    }
}
