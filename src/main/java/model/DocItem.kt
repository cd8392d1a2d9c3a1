/*
 * Pairs a library entity with a display name that may change; checked starts false.
 */
package model

import com.pellezo.free.viewer.db.data.DocEntity

/** A row of the PDF tools' lists (adapters.SearchResultAdapter): a library document, the name shown, checked or not. */
class DocItem(val itemInfo: DocEntity, var name: String) {
    var checked = false
}
