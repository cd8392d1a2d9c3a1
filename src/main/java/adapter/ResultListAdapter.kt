/*
 * Lists conversion results in the platform's two-line list row, keeping its own copy of the list
 * so that update can replace single rows in place.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import converter.ConvertResult

/** The conversion results: each one's name and path. */
class ResultListAdapter(results: List<ConvertResult>, private val context: Context) :
    RecyclerView.Adapter<ResultListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without these ids fail when the holder is created, not later at
         * bind time.
         */
        val name = view.findViewById<TextView>(android.R.id.text1)!!
        val path = view.findViewById<TextView>(android.R.id.text2)!!
    }

    /**
     * A separate mutable copy, so update never touches the list the caller passed in.
     */
    private val results = results.toMutableList()

    fun update(position: Int, result: ConvertResult) {
        // An index outside the list is ignored, so updating a row that does not exist does nothing
        // and does not throw.
        if (position in results.indices) {
            results[position] = result
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = results[position].name
        holder.path.text = results[position].path
    }
}
