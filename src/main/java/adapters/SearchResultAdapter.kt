/*
 * Binds document rows (icon, name, size) and passes user actions to an optional ItemListener whose
 * methods all default to doing nothing. What a row offers depends on two settings the screen
 * changes. selectable shows a check box, and each pick updates selectedCount. mode decides whether
 * the remove button shows. setItems replaces the whole list and the mode together, then redraws
 * every row.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.FormatUtils
import app.databinding.DocRowBinding
import app.ui.helpers.ActivityLauncher
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.db.data.DocEntity
import model.DocItem

/**
 * The PDF tools' document lists, by mode (FilterMode): in CHOICE (7) a row's check box picks it and
 * the listener hears the number picked, in MERGE (6) a row has a remove button, in SPLIT (8) a tap
 * on a row goes to the listener.
 */
class SearchResultAdapter(
    private val activity: Activity,
    private var mode: Int,
    listener: ItemListener? = null,
) : RecyclerView.Adapter<SearchResultAdapter.Holder>() {

    interface ItemListener {
        fun onItemChecked(entity: DocEntity, isSelected: Boolean) {}

        fun onItemRemoveClick(entity: DocEntity, actionType: Int) {}

        fun onSelectionCountChanged(selectedCount: Int) {}

        fun onItemClick(entity: DocEntity) {}
    }

    class Holder(val binding: DocRowBinding) : RecyclerView.ViewHolder(binding.root)

    @JvmField
    val items: MutableList<DocItem> = ArrayList()

    var listener: ItemListener? = listener

    var selectedCount = 0

    private var selectable = false

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun setItems(rows: List<DocItem>, mode: Int) {
        this.mode = mode
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    /**
     * Reads the checked flags stored on the rows themselves, so picks survive rebinds and
     * scrolling.
     */
    fun selectedItems(): List<DocItem> = items.filter { it.checked }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DocRowBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val entity = item.itemInfo
        holder.binding.run {
            iconView.setImageResource(ActivityLauncher.iconFor(entity.type))
            nameText.text = item.name
            infoText.text = FormatUtils.formatFileSize(entity.size, activity)
            favoriteBox.visibility = if (selectable) View.VISIBLE else View.GONE
            // The listener is removed before isChecked is set, so restoring a recycled row's state
            // does not count as a pick or change selectedCount.
            favoriteBox.setOnCheckedChangeListener(null)
            favoriteBox.isChecked = item.checked
            favoriteBox.setOnCheckedChangeListener { _, checked ->
                item.checked = checked
                // Counts up or down on each change instead of recounting the list: checking two
                // rows, then unchecking one, leaves 1.
                selectedCount += if (checked) 1 else -1
                listener?.onSelectionCountChanged(selectedCount)
            }
            moreButton.visibility = if (mode == MERGE) View.VISIBLE else View.GONE
            // The close icon is used in every mode.
            moreButton.setImageResource(R.drawable.close_home)
            // The button's frame holds its word: it shows with the button, and says Remove here.
            (moreButton.parent as View).visibility = moreButton.visibility
            root.findViewById<TextView>(R.id.more_word)!!.setText(R.string.button_remove)
            // mode is read when the tap happens, so the listener gets the adapter's current mode.
            moreButton.setOnClickListener { listener?.onItemRemoveClick(entity, mode) }
            // While selectable, a row tap toggles the check box, which runs the check listener
            // above; otherwise the tap reports the document.
            root.setOnClickListener { if (selectable) favoriteBox.toggle() else listener?.onItemClick(entity) }
        }
    }

    companion object {
        const val MERGE = 6
        const val SPLIT = 8
    }
}
