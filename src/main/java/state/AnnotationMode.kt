package state

/** Plain ([pdf-annotate] completes it): how a selection on a page is used while annotating. */
enum class AnnotationMode {
    HIGH_LIGHT_MODE, COPY_MODE
}
