/*
 * Gives every subclass a LiveData of string resource ids for its screen to observe.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Base of the fragments' view models: a string resource posted to toast shows as a toast. */
open class BaseViewModel : ViewModel() {
    val toast = MutableLiveData<Int>()
}
