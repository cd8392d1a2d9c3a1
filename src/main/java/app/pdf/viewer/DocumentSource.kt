/*
 * A mutable holder: password and current can be swapped after opening, and reopened stays null
 * until set.
 */
package app.pdf.viewer

import pdfview.PageNavigator

/**
 * The file a reader shows and the password that opened it; current is the navigator the screen
 * uses, reopened the one read again from the file (ReloadDocumentCoroutine).
 */
class DocumentSource(
    @JvmField val path: String,
    @JvmField var password: String?,
    @JvmField var current: PageNavigator?,
) {
    @JvmField
    var reopened: PageNavigator? = null
}
