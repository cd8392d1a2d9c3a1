/*
 * Renders page thumbnails on demand. Each bind first looks in a shared LRU cache; on a miss it
 * renders the page through PageNavigator on an IO thread and caches the result. The cache sits in
 * the companion object, so every adapter shares it, and keys join the document key with the page
 * index. select moves the highlight, and refreshPage drops a stale thumbnail; each rebinds only
 * the rows affected.
 */
package adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.util.LruCache
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.artifex.mupdf.fitz.Cookie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdfview.PageNavigator

/**
 * The page thumbnails of a document (key: the document's name in the thumbnail cache), in a row; a
 * tap on one tells the listener its page (from 0). mode 1: the document has one page only.
 */
class PageAdapter(
    private val activity: AppCompatActivity,
    private val navigator: PageNavigator,
    private val key: String,
    private val pageCount: Int,
    private val listener: OnPageClickListener,
) : RecyclerView.Adapter<PageAdapter.Holder>() {

    interface OnPageClickListener {
        fun onPageClick(page: Int)
    }

    class Holder(val frame: FrameLayout, val image: ImageView, val number: TextView) : RecyclerView.ViewHolder(frame)

    val mode: Int = if (pageCount <= 1) 1 else 0

    /** The page shown in the reader, marked in the row. */
    var selected = 0
        private set

    /**
     * Every thumbnail uses this pixel width: 56 dp times the screen density, e.g. 56 × 2.0 = 112
     * px.
     */
    private val width = (THUMB_WIDTH_DP * activity.resources.displayMetrics.density).toInt()

    override fun getItemCount(): Int = pageCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = ImageView(parent.context).apply { adjustViewBounds = true }
        val number = TextView(parent.context).apply { setTextColor(Color.DKGRAY) }
        frame.addView(image, FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
        frame.addView(number, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        return Holder(frame, image, number)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.number.text = (position + 1).toString()
        holder.frame.setBackgroundColor(if (position == selected) Color.parseColor("#4285F4") else Color.TRANSPARENT)
        // The position is read when the tap happens, not captured at bind time, so the reported
        // page stays right if rows have moved since binding.
        holder.frame.setOnClickListener { listener.onPageClick(holder.bindingAdapterPosition) }
        // The tag records which page this view now shows; a recycled view gets a new tag, and the
        // render callback below checks it.
        holder.image.tag = position
        val cached = cache.get("$key-$position")
        // On a cache miss, cached is null, so this clears the old bitmap from a recycled view
        // while the page renders.
        holder.image.setImageBitmap(cached)
        if (cached == null) {
            // Runs in the activity's lifecycle scope, so it is cancelled when the activity is
            // destroyed; the cache write and the view update happen back on the main thread.
            activity.lifecycleScope.launch {
                val bitmap = withContext(Dispatchers.IO) { render(position) }
                cache.put("$key-$position", bitmap)
                // The bitmap is set only if this view still shows the same page; otherwise it
                // stays in the cache for a later bind.
                if (holder.image.tag == position) holder.image.setImageBitmap(bitmap)
            }
        }
    }

    private fun render(page: Int): Bitmap {
        val size = navigator.getPageSize(page)
        // Keeps the page's aspect ratio at the fixed width: a 600×800 page at 112 px wide gives
        // 112 × 800 / 600 = 149 px. At least 1, so createBitmap never gets a zero height.
        val height = (width * size.y / size.x).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // A white fill first, so any area the renderer leaves untouched is not transparent.
        bitmap.eraseColor(Color.WHITE)
        // Draws the whole page at the bitmap's size from offset 0,0, with a fresh Cookie for each
        // render.
        navigator.renderPage(bitmap, page, width, height, 0, 0, Cookie())
        return bitmap
    }

    /** Marks the page (from 0) as the one shown. */
    fun select(page: Int) {
        val old = selected
        selected = page
        // Both the old row and the new row are rebound so the highlight moves; when page equals
        // old, the same row is simply notified twice.
        notifyItemChanged(old)
        notifyItemChanged(page)
    }

    /** Draws the page's thumbnail again (its content changed). */
    fun refreshPage(page: Int) {
        // Dropping the entry makes the next bind miss the cache and render the page again.
        cache.remove("$key-$page")
        notifyItemChanged(page)
    }

    companion object {
        private const val THUMB_WIDTH_DP = 56
        /**
         * Holds up to 64 thumbnails, counted by entry and not by bytes, for all adapters together;
         * keys look like "doc-3".
         */
        private val cache = LruCache<String, Bitmap>(64)
    }
}
