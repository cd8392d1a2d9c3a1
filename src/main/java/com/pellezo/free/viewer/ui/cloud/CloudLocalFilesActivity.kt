/*
 * Builds one RecyclerView per document type up front and passes the four lists to a ViewPager
 * whose tabs carry custom text views. Each list is filled by its own coroutine, which queries the
 * document database off the main thread. Tapping a row runs upload. upload checks the file's size
 * on disk, logs the event and gives the path to CloudDeleteHelper, whose callback opens the upload
 * dialog. Rows binds each DocEntity to a row's name, size and date.
 */
package com.pellezo.free.viewer.ui.cloud

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import app.billing.Analytics
import app.billing.DocumentType
import app.databinding.InflatedTextBinding
import app.databinding.ProgressBarsBinding
import app.databinding.TabPagerBinding
import base.BaseViewBindingActivity
import base.JsonSanitizer
import cloud.CloudDeleteHelper
import com.blankj.utilcode.util.ToastUtils
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.db.DocRepository
import com.pellezo.free.viewer.db.data.DocEntity
import com.pellezo.free.viewer.ui.widget.WrapLayoutLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FileSizeFormatter
import ui.cloud.CloudTabSelectedListener
import upload.UploadDialog
import java.io.File

/**
 * The upload picker, opened from the cloud's upload buttons: the library's documents in four tabs
 * (PDF, Word, Excel, PowerPoint). A tap on one uploads it through the transfer dialog; files over
 * 20 MB are refused with a toast, as home's upload refuses them.
 */
class CloudLocalFilesActivity : BaseViewBindingActivity<TabPagerBinding, ViewModel>() {
    /**
     * types and titles are paired by index: entry i fills page i and labels tab i. Both lists must
     * keep the same order and length.
     */
    private val types = listOf(DocumentType.PDF, DocumentType.DOC, DocumentType.EXCEL, DocumentType.PPT)
    private val titles = listOf(R.string.cloud_tab_pdf, R.string.cloud_tab_word, R.string.cloud_tab_excel, R.string.cloud_tab_ppt)

    override fun createBinding(): ViewBinding = TabPagerBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.icon.setOnClickListener { finish() }
        // All four pages are created and start loading at once, rather than when the pager first
        // asks for them.
        val pages = types.map { type ->
            RecyclerView(this).apply {
                layoutManager = WrapLayoutLinearLayoutManager()
                load(this, type)
            }
        }
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            // instantiateItem returns the page view itself, so an identity comparison is enough.
            override fun isViewFromObject(view: View, item: Any) = view === item

            // The pager removes pages outside its offscreen limit and adds them back here. The
            // same RecyclerView instance comes back, so its loaded adapter survives.
            override fun instantiateItem(container: ViewGroup, position: Int): Any = pages[position].also { container.addView(it) }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // setupWithViewPager must run first, because it creates the tabs from the adapter.
        // getTabAt gives null for an index with no tab, and that title is then skipped.
        titles.forEachIndexed { i, title ->
            binding.tabLayout.getTabAt(i)?.customView = InflatedTextBinding.inflate(layoutInflater, binding.tabLayout).text.apply { setText(title) }
        }
        val colours = CloudTabSelectedListener(this, binding)
        binding.tabLayout.addOnTabSelectedListener(colours)
        // Called once by hand so the initially selected tab gets its colours before any selection
        // change.
        colours.onTabSelected(binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition))
    }

    private fun load(list: RecyclerView, type: DocumentType) {
        lifecycleScope.launch {
            // The query runs on the IO dispatcher. The adapter is set back on the main thread, and
            // lifecycleScope drops the work if the screen is destroyed first.
            val docs = withContext(Dispatchers.IO) { DocRepository.getDatabase().docDao().getByType(type.name) }
            list.adapter = Rows(docs)
        }
    }

    private fun upload(entity: DocEntity) {
        // The limit is 20 * 1024 * 1024 = 20,971,520 bytes, so a file of exactly that size passes.
        // File.length() returns 0 for a missing file, so a deleted document is not refused here.
        if (File(entity.path).length() > 20 * 1024 * 1024L) {
            // The "$1" placeholder in the message is replaced by the text "20MB".
            ToastUtils.showShort(getString(R.string.g4).replace("\$1", "20MB"))
            return
        }
        Analytics.logEvent("upload_file_btn_from", "cloud")
        CloudDeleteHelper.upload(this, entity.path) {
            UploadDialog.newInstance(true, null, entity.path).showIfNotShowing(supportFragmentManager)
        }
    }

    private class Holder(val binding: ProgressBarsBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class Rows(val docs: List<DocEntity>) : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = docs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ProgressBarsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entity = docs[position]
            holder.binding.nameText.text = entity.name
            holder.binding.sizeText.text = FileSizeFormatter.format(entity.size)
            holder.binding.dateText.text = JsonSanitizer.format(entity.date, this@CloudLocalFilesActivity)
            // Each bind replaces the click listener, so a recycled row uploads the entity it now
            // shows.
            holder.binding.root.setOnClickListener { upload(entity) }
        }
    }
}
