/*
 * HIGH_LIGHT_MODE comes first with ordinal 0; COPY_MODE has ordinal 1.
 */
package state

/** How a selection on a page is used while annotating: copied, or marked up. */
enum class AnnotationMode {
    HIGH_LIGHT_MODE, COPY_MODE
}
