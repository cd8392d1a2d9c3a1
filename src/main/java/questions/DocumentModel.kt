/*
 * Binds a list of QuestionItem choices to checkable rows and reports taps through
 * QuestionListener. The listener has to change checked and notify the adapter itself, because
 * binding only reads it.
 */
package questions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

interface QuestionListener {
    fun onItemToggled(position: Int)
}

/** The questionnaire's choices, each checked or not; a tap is passed to the listener. */
class DocumentModel(private val items: List<QuestionItem>, private val listener: QuestionListener) :
    RecyclerView.Adapter<DocumentModel.Holder>() {

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    /**
     * The platform multiple-choice row has a CheckedTextView as its root, which the cast relies
     * on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.view.text = items[position].text
        holder.view.isChecked = items[position].checked
        // The position is read at click time, so it stays right after rows move. A row already
        // removed gives RecyclerView.NO_POSITION, which is -1.
        holder.view.setOnClickListener { listener.onItemToggled(holder.bindingAdapterPosition) }
    }
}
