/*
 * Shows an opened document with a banner ad, an interstitial on close, a share action and a
 * pulsing menu button. Launcher.launch packs the document type, the fromIntent flag, the uri with
 * its MIME type and the document id into extras. setupViews and getFileType read those extras
 * back, so the keys must stay in step. DocsReaderCallbacks holds the container and the presenter.
 * It loads after the container is laid out, its presenter is cleared in onDestroy, and the
 * presenter's state decides whether onPause stores the session. Closing goes through finish, which
 * waits for the interstitial.
 */
package com.pellezo.free.viewer.ui.reader

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ads.InterstitialHelper
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.widget.MaxHeightFrameLayout
import app.billing.Analytics
import app.billing.DocScanner
import app.billing.DocumentType
import util.ShareHelper
import config.AdConfig
import app.databinding.ViewerPageBinding
import app.pdf.viewer2.SearchViewModel
import app.pdf.viewer2.trialCountdown
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.pdf.viewer.BannerActivityBase
import app.pdf.viewer.DocsReaderCallbacks
import viewer.MenuCallback
import app.pdf.viewer.OpenDocumentCallback
import app.pdf.viewer.VipPageAction
import extensions.click

class DocsReaderActivity : BannerActivityBase<ViewerPageBinding, SearchViewModel>(), View.OnClickListener {
  val controller = DocsReaderCallbacks(this)

  @JvmField var fileUri: Uri? = null
  var fromIntent: Boolean = false
  var documentId: Long = 0
  @JvmField var sessionId: Int = 0

  override fun createBinding(): ViewerPageBinding {
    return ViewerPageBinding.bind(layoutInflater.inflate(R.layout.af, null, false))
  }

  override fun observeViewModel() {
    super.observeViewModel()

    val model = viewModel as SearchViewModel
    // The countdown runs off the main thread in the view model's scope, so it is tied to the view
    // model rather than to this activity instance.
    model.viewModelScope.launch(Dispatchers.IO) {
      model.trialCountdown()
    }

    model.visible.observe(this, Observer { visible -> visible ?: return@Observer
      binding.subtitle.visibility = if (visible) View.VISIBLE else View.GONE
      // No pulse is started while the view model is still loading.
      if (visible && !model.loading) {
        binding.menu.post { animatePulse(binding.menu) }
      }
    })

    model.message.observe(this, Observer { message -> message ?: return@Observer
      binding.subtitle.text = message
    })
  }

  override fun setupViews() {
    fileUri = intent?.data
    fromIntent = intent?.getBooleanExtra("4ZpKLvaE", false) ?: false
    documentId = intent?.getLongExtra("NPbHZk4M", 0L) ?: 0L
    with(binding) {
      // The container must be set before load runs. Posting load defers it until the container is
      // attached and laid out.
      controller.container = container
      container.post { controller.load() }

      thumbnail.setOnClickListener(this@DocsReaderActivity)
      icon.setOnClickListener(this@DocsReaderActivity)
      close.click(VipPageAction(this@DocsReaderActivity))
      bookmark.click(OpenDocumentCallback(this@DocsReaderActivity))
      menu.click(MenuCallback(this@DocsReaderActivity))

      menu.visibility = if (AdConfig.premium) View.GONE else View.VISIBLE
      // Premium users get a hidden menu and no pulse.
      if (AdConfig.premium) return@with

      menu.post { animatePulse(menu) }
    }
  }

  override fun finish() {
    removeBanner()

    // The banner is removed first. super.finish runs only inside the callback, so the activity
    // stays open until the interstitial flow calls back.
    InterstitialHelper.showInterstitial(
      this,
      "close_file_1",
      "close_file_2",
      "close_file",
    ) {
      super.finish()
    }
  }

  override fun getBannerContainer(): MaxHeightFrameLayout = binding.contentFrame

  override fun onBackPressed() {
    super.onBackPressed()
    Analytics.logEvent("close_file_type", getFileType())
  }

  override fun onClick(v: View) {
    with(binding) {
      when (v) {
        thumbnail -> {
          Analytics.logEvent("close_file_type", getFileType())
          finish()
        }

        icon -> {
          // Falls back to the launching intent's data when fileUri is null. Nothing is logged when
          // sharing fails.
          val uri = fileUri ?: intent?.data
          if (ShareHelper.shareFile(this@DocsReaderActivity, uri).not()) return
          Analytics.logEvent("use_share_file", getFileType())
        }
      }
    }
  }

  override fun onDestroy() {
    // The presenter is cleared and dropped before super.onDestroy. The two cancels stop the pulse
    // loop started by animatePulse.
    val session = controller.presenter
    if (session != null) {
      session.clear()
      controller.presenter = null
    }
    binding.menu.animate().cancel()
    binding.subtitle.animate().cancel()
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    System.currentTimeMillis()

    // The entity is written only for a non-zero document id and when the presenter's state is not
    // 1. valueOf throws for a name that is not a DocumentType constant, and that case becomes a
    // null type.
    if (documentId != 0L && controller.presenter?.state != 1.toByte()) {
      lifecycleScope.launch(Dispatchers.IO) {
        DocScanner.updateEntity(
          docId = documentId,
          readDuration = sessionId,
          docType = try {
            DocumentType.valueOf(getFileType())
          } catch (e: Throwable) { null },
        )
      }
    }
  }

  override fun onResume() {
    super.onResume()
    System.currentTimeMillis()
  }

  override fun getBannerPlaceholder(): View = binding.divider

  /**
   * Falls back to "OTHER" when the type extra is absent.
   */
  fun getFileType(): String = intent.getStringExtra("PsjRqKrE") ?: "OTHER"

  /**
   * Scales to 1.15 around the centre over 500 ms and back over 500 ms, then calls itself. The
   * pulse repeats until the view's animator is cancelled.
   */
  fun animatePulse(view: View) {
    view.pivotX = view.width / 2f
    view.pivotY = view.height / 2f

    view.animate()
      .scaleX(1.15f)
      .scaleY(1.15f)
      .setDuration(500)
      .withEndAction {
        view.animate().scaleX(1f).scaleY(1f).setDuration(500).withEndAction { animatePulse(view) }
      }
      .start()
  }

  object Launcher {
    @JvmStatic
    fun launch(activity: FragmentActivity, type: DocumentType, fromIntent: Boolean, intent: Intent?) {
      val i =
        Intent(activity, DocsReaderActivity::class.java).putExtra("PsjRqKrE", type.name)
          .putExtra("4ZpKLvaE", fromIntent)
      if (intent != null) {
        // Data and MIME type are copied only when the source intent carries data.
        intent.data?.let { i.setDataAndType(it, intent.type) }
        val from = intent.getStringExtra("from")
        if (from != null) i.putExtra("from", from)
        // The id is always copied, as 0 when the source has none, and onPause treats 0 as no
        // document.
        i.putExtra("NPbHZk4M", intent.getLongExtra("NPbHZk4M", 0L))
      }
      activity.startActivity(i)
    }
  }
}
