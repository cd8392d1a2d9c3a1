/*
 * A row predicate: it is true when some given document shares the row's id. Each call scans docs,
 * and an empty list matches nothing.
 */
package app.adapter

import app.model.DocItem
import com.pellezo.free.viewer.db.data.DocEntity

/** Matches the rows that stand for the given documents (by library id). */
class DocFilter(private val docs: List<DocEntity>) : (DocItem) -> Boolean {
    override fun invoke(item: DocItem): Boolean = docs.any { it.id == (item as? DocEntity)?.id }
}
