/*
 * Observer of an Int? colour. null is ignored, and every registered SignSettings whose view is
 * this very reader view, checked by identity, gets the new colour.
 */
package app.pdf.viewer

import androidx.lifecycle.Observer
import com.pellezo.free.viewer.ui.reader.PDFReaderActivity
import layers.SignSettings
import registry.ElementRegistry

/** Puts the ink colour picked in the edit handle bar (the view model's drawState) on the reader view's draw board. */
class KeyValueStore(private val activity: PDFReaderActivity) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        value ?: return
        ElementRegistry.elements.filterIsInstance<SignSettings>()
            .filter { it.view === activity.readerView }
            .forEach { it.currentColor = value }
    }
}
