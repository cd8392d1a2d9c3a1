package model

/** Plain ([pdf-annotate] completes it): a saved signature image. */
interface SignSource {
    fun path(): String
}
