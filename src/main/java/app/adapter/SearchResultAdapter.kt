/*
 * Backs a RecyclerView of document rows. submit replaces items and redraws every row;
 * onBindViewHolder fills a row and routes favorite, click and menu taps to Listener with that
 * row's entity.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.FormatUtils
import app.databinding.DocRowBinding
import app.model.DocItem
import app.ui.helpers.ActivityLauncher
import com.pellezo.free.viewer.db.data.DocEntity

/**
 * The rows of a document list. submit's order: SORT_RECENT keeps the given order (most recent
 * first), anything else sorts by name.
 */
class SearchResultAdapter(
    private val activity: Activity,
    private val columns: Int,
    private val listener: Listener,
) : RecyclerView.Adapter<SearchResultAdapter.Holder>() {

    interface Listener {
        fun onDocClick(entity: DocEntity, position: Int)

        fun onDocMenu(entity: DocEntity)

        fun onFavoriteToggle(entity: DocEntity, isChecked: Boolean)

        fun onSelectionChanged(count: Int)
    }

    class Holder(val binding: DocRowBinding) : RecyclerView.ViewHolder(binding.root)

    val items: MutableList<DocItem> = ArrayList()

    fun submit(docs: List<DocEntity>, sort: Int) {
        items.clear()
        /**
         * The name sort is case-insensitive and stable: "b.pdf", "A.pdf" become "A.pdf", "b.pdf",
         * and equal names keep their given order.
         */
        items.addAll(if (sort == SORT_RECENT) docs else docs.sortedBy { it.name.lowercase() })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DocRowBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Rows are bound as DocEntity, so items must hold only DocEntity values; submit only ever
        // adds those.
        val entity = items[position] as DocEntity
        holder.binding.run {
            iconView.setImageResource(ActivityLauncher.iconFor(entity.type))
            nameText.text = entity.name
            infoText.text = ActivityLauncher.dateFormat(activity).format(entity.date) + "  " +
                FormatUtils.formatFileSize(entity.size, activity)
            // The old listener is removed first; otherwise setting isChecked on a recycled row
            // would report a toggle for the entity that row showed before.
            favoriteBox.setOnCheckedChangeListener(null)
            favoriteBox.isChecked = entity.bookmark
            favoriteBox.setOnCheckedChangeListener { _, checked -> listener.onFavoriteToggle(entity, checked) }
            // The position is read at click time, since rows can move after binding; it is
            // RecyclerView.NO_POSITION if the row was removed.
            root.setOnClickListener { listener.onDocClick(entity, holder.bindingAdapterPosition) }
            moreButton.setOnClickListener { listener.onDocMenu(entity) }
        }
    }

    companion object {
        const val SORT_RECENT = 2
    }
}
