/*
 * Shows a scanned document result. Launcher starts the activity with a directory path, an optional
 * type index and an export flag as intent extras. When the view model is observed, the path is
 * read back; if it resolves to a page, it goes into the TitleViewModel as name and display
 * subtitle, and savePhotoCoroutine runs in the view model scope. Title values are loaded into the
 * avatar image with Glide, and subtitle values fill the third text view. setupViews binds click
 * actions to five views.
 */
package com.pellezo.free.viewer.ui

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import base.BaseViewBindingActivity
import clicks.ClickBinder
import com.bumptech.glide.Glide
import app.databinding.ProfileBinding
import files.FileUtils
import kotlinx.coroutines.launch
import pdfview.PageNavigator
import app.scan.flow.FinishAction
import app.scan.flow.ResultClickListener
import app.scan.flow.SendEmailAction
import app.scan.flow.ShareDocumentAction
import app.scan.flow.ShowInfoDialogAction
import app.pdf.viewer2.savePhotoCoroutine
import app.pdf.viewer2.TitleViewModel

class DocScannerResultActivity : BaseViewBindingActivity<ProfileBinding, TitleViewModel>() {
    companion object {

        const val defaultIndex = 0
    }

    object Launcher {
        @JvmStatic
        fun start(
            activity: FragmentActivity,
            dir: String?,
            typeIndex: Long?,
            export: Boolean,
        ) {
            // A null or empty directory starts nothing, so this launcher never passes an empty
            // path.
            if (TextUtils.isEmpty(dir)) {
                return
            }
            // These extra keys must match the reads in observeViewModel, where only the path key
            // is read back.
            val intent = Intent(activity, DocScannerResultActivity::class.java)
                .putExtra("kYgfSWsx", dir)
                .putExtra("xnvsYLtP", typeIndex)
                .putExtra("kEzzXTuI", export)
            activity.startActivity(intent)
        }
    }

    override fun createBinding(): ViewBinding = ProfileBinding.inflate(layoutInflater)

    override fun setupViews() {
        with(binding as ProfileBinding) {
            this.iconView.setOnClickListener(ResultClickListener(this@DocScannerResultActivity, 0))
            ClickBinder.bind(this.secondText, ShareDocumentAction(this@DocScannerResultActivity))
            ClickBinder.bind(this.fourthText, SendEmailAction(this@DocScannerResultActivity))
            ClickBinder.bind(this.firstText, FinishAction(this@DocScannerResultActivity))
            ClickBinder.bind(this.badgeImage, ShowInfoDialogAction(this@DocScannerResultActivity))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel as TitleViewModel) {
            val path = intent.getStringExtra("kYgfSWsx") ?: ""
            // Only a path that resolves to a page is loaded
            val navigator = if (path.isEmpty()) null else PageNavigator(path).takeIf { it.page != null }
            // name and subtitle are set before the save coroutine launches, and the coroutine is
            // given the view model itself through this@with.
            if (navigator != null) {
                name = path
                subtitle.value = FileUtils.displayName(path)
                viewModelScope.launch { savePhotoCoroutine(navigator, this@with) }
            }
            // Each non-null title becomes Glide's load source; a null value is ignored and the
            // previous image stays.
            this.title.observe(this@DocScannerResultActivity) { s ->
                if (s != null) {
                    Glide.with(this@DocScannerResultActivity).load(s)
                        .listener(ScanResultImageListener(this@DocScannerResultActivity))
                        .into((binding as ProfileBinding).avatarImage)
                }
            }
            // A null subtitle leaves the third text view unchanged.
            this.subtitle.observe(this@DocScannerResultActivity) { s ->
                if (s != null) {
                    (binding as ProfileBinding).thirdText.text = s
                }
            }
        }
    }
}
