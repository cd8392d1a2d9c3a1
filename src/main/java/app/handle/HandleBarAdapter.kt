/*
 * Each colour is a plain View made in code and painted that colour. picked holds the marked index,
 * which bind shows at full alpha and the rest at half. A tap writes the colour to drawState and
 * rebinds every item so the mark moves.
 */
package app.handle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pdf.viewer2.ReaderViewModel
import util.DisplayUtils

/** The ink colours of the edit handle bar: a tap picks one (the view model's drawState), which is marked. */
class HandleBarAdapter(
    private val context: Context,
    private val colors: List<Int>,
    private val viewModel: ReaderViewModel,
) : RecyclerView.Adapter<HandleBarAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Starts at 0, so the first colour is marked before any tap, though drawState is set only on a
     * tap.
     */
    private var picked = 0

    override fun getItemCount() = colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = DisplayUtils.dpToPx(32f)
        return Holder(View(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(size / 4, size / 8, size / 4, size / 8) }
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.setBackgroundColor(colors[position])
        holder.itemView.alpha = if (position == picked) 1f else 0.5f
        holder.itemView.setOnClickListener {
            picked = holder.bindingAdapterPosition
            viewModel.drawState.value = colors[picked]
            notifyDataSetChanged()
        }
    }
}
