/*
 * Removes items in place and returns nothing, so callers keep using their own list reference.
 */
package app.util

object ListUtils {
    /** Drops the items the filter matches. */
    @JvmStatic
    fun <T> update(items: MutableList<T>, filter: (T) -> Boolean) {
        // Kotlin's removeAll with a predicate, which keeps the order of the items that remain.
        items.removeAll(filter)
    }
}
