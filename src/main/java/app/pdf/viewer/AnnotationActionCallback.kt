/*
 * Routes an annotation message to background work on the IO dispatcher. A "POP" action runs
 * AnnotationPopAction in the view model's scope. Any other action runs AnnotationSaveCoroutine in
 * the activity's lifecycle scope.
 */
package app.pdf.viewer

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import app.reader.ui.AnnotationMessage
import app.pdf.viewer2.AnnotationPopAction
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import kotlinx.coroutines.launch

class AnnotationActionCallback(
    private val activity: PDFReaderActivity
) : Lambda<Unit>(1), Function1<AnnotationMessage?, Unit> {

    override fun invoke(message: AnnotationMessage?) {
        // A null message, or a message whose annotation is null, launches nothing.
        message?.let { msg ->
            val isPopAction = msg.action == "POP"
            val annotation = msg.annotation

            if (isPopAction) {
                val viewModel = activity.viewModel
                annotation?.let {
                    // The job is bound to viewModelScope, so it is cancelled when the view model
                    // is cleared rather than when the activity is destroyed.
                    viewModel.viewModelScope.launch(
                        kotlinx.coroutines.Dispatchers.IO,
                        block = AnnotationPopAction(viewModel, msg, null)
                    )
                }
            } else {
                val activityInstance = activity
                annotation?.let {
                    activityInstance.lifecycleScope.launch(
                        kotlinx.coroutines.Dispatchers.IO,
                        block = { AnnotationSaveCoroutine(msg, activityInstance).run() }
                    )
                }
            }
        }
    }
}
