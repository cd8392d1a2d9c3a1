/*
 * Holds a question's state across configuration changes: the choice list, the question text and
 * the selection mode, all filled from the starting intent by getItems. It also holds hasSelection,
 * which other code sets.
 */
package questions

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

enum class SelectionMode { SINGLE, MULTIPLE }

class QuestionItem(val text: String, var checked: Boolean = false)

/**
 * The questionnaire's state. The question comes in the starting intent: its text (EXTRA_QUESTION),
 * the choices (EXTRA_CHOICES) and whether several may be chosen (EXTRA_MULTIPLE).
 */
class QuestionViewModel : ViewModel() {
    val items = ArrayList<QuestionItem>()

    /** The question's text. */
    val questionsLiveData = MutableLiveData<String>()

    /**
     * SINGLE until getItems reads the intent.
     */
    val selectionMode = MutableLiveData(SelectionMode.SINGLE)

    /**
     * Starts false; nothing here changes it.
     */
    val hasSelection = MutableLiveData(false)

    /** The choices, read from activity's intent the first time. */
    fun getItems(activity: Activity): List<QuestionItem> {
        // The empty check makes later calls reuse the list. With no choices in the intent the list
        // stays empty, and every call reads the intent again.
        if (items.isEmpty()) {
            val intent = activity.intent
            // mapTo appends each string as an unchecked item; a missing extra adds nothing.
            intent.getStringArrayExtra(EXTRA_CHOICES)?.mapTo(items) { QuestionItem(it) }
            // A missing EXTRA_MULTIPLE means SINGLE.
            selectionMode.value = if (intent.getBooleanExtra(EXTRA_MULTIPLE, false)) SelectionMode.MULTIPLE else SelectionMode.SINGLE
            questionsLiveData.value = intent.getStringExtra(EXTRA_QUESTION)
        }
        return items
    }

    companion object {
        const val EXTRA_QUESTION = "question"
        const val EXTRA_CHOICES = "choices"
        const val EXTRA_MULTIPLE = "multiple"

        /** In the result: the chosen choices. */
        const val EXTRA_ANSWERS = "answers"
    }
}
