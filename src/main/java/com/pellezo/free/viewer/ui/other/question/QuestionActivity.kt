/*
 * Shows a list of question items for the user to check, keeping the selection state in the
 * QuestionViewModel. setupViews builds the adapter from the view model's items, with this activity
 * as its listener, registers a result callback for the scan result slot, and wires the continue
 * button and three LiveData observers. Taps come back through onItemToggled, which updates the
 * items, recomputes hasSelection and redraws the list.
 */
package com.pellezo.free.viewer.ui.other.question

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import base.BaseViewBindingActivity
import com.pellezo.free.viewer.all.R
import com.pellezo.free.viewer.ui.widget.WrapLayoutLinearLayoutManager
import app.billing.Analytics
import app.databinding.ListItemBinding
import extensions.click
import kotlinx.coroutines.Dispatchers
import questions.AnswersObserver
import questions.ContinueListener
import questions.DocumentModel
import questions.ModeObserver
import questions.QuestionListener
import questions.QuestionResultCallback
import questions.QuestionViewModel
import questions.SelectionMode
import questions.SelectionObserver
import routing.ResultRouter
import scan.ScanResultActivity

class QuestionActivity : BaseViewBindingActivity<ListItemBinding, QuestionViewModel>(), QuestionListener {

  var adapter: DocumentModel? = null

  override fun createBinding(): ListItemBinding {
    return ListItemBinding.bind(layoutInflater.inflate(R.layout.`as`, null, false))
  }

  override fun setupViews() {
    // 0x30 is the night-mode mask, 32 means night mode is on
    applyTheme(null, (resources.configuration.uiMode and 0x30) == 32)
    Analytics.setSource(7)

    val lm = WrapLayoutLinearLayoutManager()
    binding.itemList.setHasFixedSize(true)
    binding.itemList.layoutManager = lm

    adapter = DocumentModel((viewModel as QuestionViewModel).getItems(this), this).also {
      binding.itemList.adapter = it
    }

    // Registration is skipped when the registry has no current instance.
    ResultRouter.Registry.current()?.register(
      caller = this,
      slotId = ScanResultActivity::class.java.name,
      dispatcher = Dispatchers.Main.immediate,
      onResult = QuestionResultCallback(this)
    )

    binding.actionButton.click(ContinueListener(this))

    (viewModel as QuestionViewModel).hasSelection.observe(this, Observer(SelectionObserver(this)))
    (viewModel as QuestionViewModel).questionsLiveData.observe(this, Observer(AnswersObserver(this)))
    (viewModel as QuestionViewModel).selectionMode.observe(this, Observer(ModeObserver(this)))
  }

  @SuppressLint("NotifyDataSetChanged")
  override fun onItemToggled(position: Int) {
    val toggledItem = (viewModel as QuestionViewModel).getItems(this).get(position)
    toggledItem.checked = toggledItem.checked.not()

    val model = viewModel as QuestionViewModel
    val mode = model.selectionMode.value
    val allItems = model.items

    // SINGLE mode overrides the flip above: every item is cleared and the tapped one is checked.
    // So tapping an already checked item leaves it checked. Example: with A checked, tapping B
    // leaves only B checked.
    if (mode == SelectionMode.SINGLE) {
      allItems.forEach { it.checked = false }
      allItems[position].checked = true
    }

    // True when any item is checked, and false for an empty list.
    model.hasSelection.value =
      allItems.firstOrNull { it.checked }?.checked ?: false

    // The whole list is refreshed because single mode can change several rows at once.
    adapter?.notifyDataSetChanged()
  }

  override fun onBackPressed() {
    // disabled
  }
}
