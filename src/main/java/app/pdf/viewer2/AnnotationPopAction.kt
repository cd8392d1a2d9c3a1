/*
 * Posts the annotation picked on a page to popAnnotation, so the screen shows that annotation's
 * actions.
 */
package app.pdf.viewer2

import app.reader.ui.AnnotationMessage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The actions of an annotation picked on a page ("POP", AnnotationActionCallback): offered by the
 * screen while the view model's popAnnotation holds it. Runs on a background dispatcher.
 */
class AnnotationPopAction(
    private val viewModel: ReaderViewModel,
    private val message: AnnotationMessage,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // postValue is used because this runs off the main thread; observers receive the value on
        // the main thread.
        viewModel.popAnnotation.postValue(message)
    }
}
