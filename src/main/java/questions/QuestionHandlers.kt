/*
 * Function objects that bind a QuestionActivity's views to its QuestionViewModel. Three observers
 * copy the question text, the selection mode and whether a choice is made into the binding.
 * ContinueListener returns the checked choices as the activity's result, and
 * QuestionResultCallback closes the activity.
 */
package questions

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.other.question.QuestionActivity

/** Shows the question's text. */
class AnswersObserver(private val activity: QuestionActivity) : (String?) -> Unit {
    override fun invoke(question: String?) {
        // A null question leaves the title empty.
        activity.binding.titleText.text = question
    }
}

/** Tells how many choices may be made. */
class ModeObserver(private val activity: QuestionActivity) : (SelectionMode) -> Unit {
    override fun invoke(mode: SelectionMode) {
        activity.binding.subtitleText.setText(if (mode == SelectionMode.SINGLE) R.string.question_single else R.string.question_multiple)
    }
}

/** Continue is enabled only while a choice is made. */
class SelectionObserver(private val activity: QuestionActivity) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        activity.binding.actionButton.isEnabled = selected
    }
}

/** Continue: with a choice made, gives the chosen choices back to the starter (EXTRA_ANSWERS) and closes; with none, nothing. */
class ContinueListener(private val activity: QuestionActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val model = activity.viewModel
        // A null hasSelection value counts as no choice.
        if (model.hasSelection.value != true) return
        // Keeps the list order: with A and C checked out of A, B and C, the result is [A, C].
        val answers = model.items.filter { it.checked }.map { it.text }.toTypedArray()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(QuestionViewModel.EXTRA_ANSWERS, answers))
        activity.finish()
    }
}

/** A result posted to the questionnaire's slot closes it. */
class QuestionResultCallback(private val activity: QuestionActivity) : (Any) -> Unit {
    override fun invoke(result: Any) {
        // Finishes without calling setResult, so the starter gets whatever result was set before,
        // else RESULT_CANCELED.
        activity.finish()
    }
}
