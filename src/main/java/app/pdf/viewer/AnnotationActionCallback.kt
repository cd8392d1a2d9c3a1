package app.pdf.viewer

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.LambdaBase
import app.reader.ui.AnnotationMessage
import app.pdf.viewer2.AnnotationPopAction
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import kotlinx.coroutines.launch

class AnnotationActionCallback(
    private val activity: PDFReaderActivity
) : LambdaBase(1), Function1<AnnotationMessage?, Unit> {

    /**
     * POP messages run in the view model's scope, all others in the activity's lifecycle scope, so
     * those stop with the activity.
     */
    override fun invoke(message: AnnotationMessage?) {
        message?.let { msg ->
            val isPopAction = msg.action == "POP"
            val annotation = msg.annotation

            if (isPopAction) {
                val viewModel = activity.viewModel
                // A message without an annotation launches nothing.
                annotation?.let {
                    viewModel.viewModelScope.launch(
                        co.t0_2.b,
                        block = AnnotationPopAction(viewModel, msg, null)
                    )
                }
            } else {
                val activityInstance = activity
                annotation?.let {
                    activityInstance.lifecycleScope.launch(
                        co.t0_2.b,
                        block = AnnotationSaveCoroutine(activityInstance, msg, null)
                    )
                }
            }
        }
    }
}
