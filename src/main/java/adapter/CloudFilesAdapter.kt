/*
 * Binds a fixed list of cloud files to rows and sends user actions to CloudFileActions. A tap
 * downloads the file, or toggles its selection once selection mode is on. A long press turns
 * selection mode on. selectionEnabled is shared with the screen, and this adapter only ever sets
 * it to true.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressBarsBinding
import base.JsonSanitizer
import callback.CloudFileActions
import callback.SelectAllListener
import model.CloudFile
import model.FileSizeFormatter

/**
 * The cloud screen's rows: name, size and date. A tap downloads the file; a long press starts
 * selecting rows, and while selecting a tap selects or unselects a row. Each bind keeps the
 * file's position in step with its row.
 */
class CloudFilesAdapter(
    private val files: List<CloudFile>,
    private val actions: CloudFileActions,
    @Suppress("UNUSED_PARAMETER") screen: SelectAllListener,
) : RecyclerView.Adapter<CloudFilesAdapter.Holder>() {
    /** Rows are being selected; the screen turns it off when selecting ends. */
    var selectionEnabled = false

    class Holder(val binding: ProgressBarsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ProgressBarsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = files[position]
        // Stores the bound index on the file itself; it is rewritten on every bind, so it matches
        // the row order as of the latest bind.
        file.position = position
        holder.binding.run {
            nameText.text = file.name
            sizeText.text = FileSizeFormatter.format(file.size)
            dateText.text = JsonSanitizer.format(file.modified, root.context)
            // The marker and the selected look show only while selecting, so selected flags left
            // on files stay hidden once the mode is off.
            statusText.isVisible = selectionEnabled && file.selected
            rootView.isSelected = selectionEnabled && file.selected
            root.setOnClickListener {
                if (selectionEnabled) actions.toggleSelection(file) else actions.downloadFile(file)
            }
            // Returning true consumes the long press, so no click follows it; a long press while
            // already selecting changes nothing.
            root.setOnLongClickListener {
                if (!selectionEnabled) {
                    // Set before the callback, so any rebind the callback causes already draws
                    // rows in selection mode.
                    selectionEnabled = true
                    actions.enterSelectionMode(file)
                }
                true
            }
        }
    }
}
