package storage

import app.reader.ui.AnnotationMessage
import pdfview.PageNavigator

/** Plain ([pdf-annotate] completes it): writes ink and text markup annotations; adds none yet. */
object AnnotationStore {
    fun addInk(navigator: PageNavigator, message: AnnotationMessage): AnnotationMessage? = null

    fun addMarkup(navigator: PageNavigator, message: AnnotationMessage): AnnotationMessage? = null
}
