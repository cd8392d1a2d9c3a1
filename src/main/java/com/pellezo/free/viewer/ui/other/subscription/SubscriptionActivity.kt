package com.pellezo.free.viewer.ui.other.subscription

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Plain screen: its issue ([subscription]) completes it. Opened by home's VIP button and the language picker. */
class SubscriptionActivity : AppCompatActivity() {
    companion object {
        /** source: the screen it is opened from. */
        @JvmStatic
        fun start(context: Context, source: String) {
            context.startActivity(Intent(context, SubscriptionActivity::class.java).putExtra("source", source))
        }
    }

    object Launcher {
        /** Opens the screen with the launch intent's data and extras. */
        @JvmStatic
        fun start(context: Context, intent: Intent?) {
            val target = if (intent != null) Intent(intent) else Intent()
            context.startActivity(target.setClass(context, SubscriptionActivity::class.java))
        }
    }
}
