/*
 * The LiveData starts with a copy of the holder's results, taken when the view model is made. It
 * does not follow later changes to the holder.
 */
package convertresult

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import converter.ConvertHolder
import converter.ConvertResult

/** The results to list: those the holder has when the screen opens. */
class ConvertResultViewModel : ViewModel() {
    val dataSourceResult = MutableLiveData<List<ConvertResult>>(ConvertHolder.getInstance().results.toList())
}
