package com.pellezo.free.viewer.ui.cloud

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Plain screen: its issue ([cloud]) completes it. Shown instead of the cloud to a user who is not signed in. */
class CloudLoginGuideActivity : AppCompatActivity() {
    companion object {
        /** source: the screen it is opened from. */
        @JvmStatic
        fun start(context: Context, source: String) {
            context.startActivity(Intent(context, CloudLoginGuideActivity::class.java).putExtra("source", source))
        }
    }
}
