package route

import android.content.Intent
import com.pellezo.free.viewer.ui.ReaderSplashActivity

object IntentRouter {

    fun route(activity: ReaderSplashActivity, intent: Intent) {
    }
}
