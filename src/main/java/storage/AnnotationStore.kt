/*
 * Both calls forward the navigator and message to AnnotationHelper and return whatever message it
 * gives back, null included; nothing is kept here.
 */
package storage

import app.pdf.annotation.AnnotationHelper
import app.reader.ui.AnnotationMessage
import pdfview.PageNavigator

/** The annotation tools' writes (AnnotPageView): ink and text markups, through AnnotationHelper. */
object AnnotationStore {
    fun addInk(navigator: PageNavigator, message: AnnotationMessage): AnnotationMessage? =
        AnnotationHelper.addInkAnnotation(navigator, message)

    fun addMarkup(navigator: PageNavigator, message: AnnotationMessage): AnnotationMessage? =
        AnnotationHelper.addAnnotation(navigator, message)
}
