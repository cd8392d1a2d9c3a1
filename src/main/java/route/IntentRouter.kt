package route

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.billing.DocumentType
import com.pellezo.free.viewer.ui.ReaderSplashActivity
import com.pellezo.free.viewer.ui.reader.DocsReaderActivity
import kotlinx.coroutines.cancel
import java.io.File

object IntentRouter {

    /**
     * Runs off the main thread. [office]: an office or text file that another app opens with this
     * one (VIEW with a file Uri) opens in DocsReaderActivity in place of the start screens; the
     * splash closes and its start-up run stops.
     */
    fun route(activity: ReaderSplashActivity, intent: Intent) {
        val uri = intent.data
        if (intent.action != Intent.ACTION_VIEW || uri?.scheme != "file") return
        val extension = File(uri.path ?: return).extension.lowercase()
        val type = DocumentType.values().firstOrNull { extension in it.extensions }
        if (type == null || type == DocumentType.PDF) return
        DocsReaderActivity.Launcher.launch(activity, type, true, intent)
        activity.runOnUiThread { activity.finish() }
        activity.lifecycleScope.cancel()
    }
}
