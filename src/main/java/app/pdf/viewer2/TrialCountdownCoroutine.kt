/*
 * For non-premium users this shows a 15-minute countdown that starts at a first-call time kept in
 * MMKV. Each call posts visibility and the formatted time left, then waits one second and launches
 * itself again in the view model's scope.
 */
package app.pdf.viewer2

import androidx.lifecycle.viewModelScope

import app.billing.MmkvHolder

import config.AdConfig

import formatting.JsonSanitizer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun trialCountdownCoroutine(viewModel: SearchViewModel) {
    if (AdConfig.premium) {
        viewModel.visible.postValue(false)
        return
    }
    val key = "cabZVD2w"
    var trialStart = MmkvHolder.getLong(key)
    // Zero means no start is stored yet, so this call begins the trial.
    if(trialStart == 0L){
        trialStart = System.currentTimeMillis()
        MmkvHolder.putLong(trialStart, key)
    }
    // 15 min left to start
    val leftToStart = 15 * 60 * 1000 + trialStart - System.currentTimeMillis()

    // For example, a start 16 minutes ago gives 900000 - 960000 = -60000 ms, so the view is hidden
    // and no further tick is launched.
    if (leftToStart < 0){
        viewModel.visible.postValue(false)
        return
    }

    viewModel.visible.postValue(true)
    viewModel.message.postValue(JsonSanitizer.formatCountdown(leftToStart))

    delay(1000)
    // Each tick is a new coroutine, and the chain ends once time runs out, premium is set or
    // viewModelScope is cancelled.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        trialCountdownCoroutine(viewModel)
    }

}

suspend fun SearchViewModel.trialCountdown() = trialCountdownCoroutine(this)
