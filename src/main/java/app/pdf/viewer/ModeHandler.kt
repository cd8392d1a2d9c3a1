/*
 * Both handlers' apply bodies are empty, so either one leaves the view and the tool bar as they
 * are. PageEditor.reset receives the page view and a layer view.
 */
package app.pdf.viewer

import android.view.View
import app.reader.annot.AnnotPageView

// Plain (the reader sets its tools up itself): how the reader view and the edit tool bar are set up for
// an edit mode (mode.EditMode), and the per-page editors whose edits can be thrown away.

interface ModeHandler {
    fun apply(view: AnnotPageView, toolbar: View)
}

class PrimaryModeHandler : ModeHandler {
    override fun apply(view: AnnotPageView, toolbar: View) {
    }
}

class SecondaryModeHandler : ModeHandler {
    override fun apply(view: AnnotPageView, toolbar: View) {
    }
}

interface PageEditor {
    fun reset(view: AnnotPageView, layer: View)
}
