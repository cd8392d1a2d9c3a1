/*
 * Clears the view model's showAfterEdit, then calls showEmailTipOnce(true), which still shows
 * nothing if the tip was shown before.
 */
package app.pdf.viewer

import com.pellezo.free.viewer.ui.reader.PDFReaderActivity

/** After the interstitial that ends an edit session: the email tip is pointed out (once, source "edit"). */
class EditPdfCallback(private val activity: PDFReaderActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.showAfterEdit = false
        activity.showEmailTipOnce(true)
    }
}
