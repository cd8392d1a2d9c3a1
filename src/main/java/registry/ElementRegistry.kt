package registry

/** Plain ([pdf-annotate] completes it): the handlers of the annotation layers. */
object ElementRegistry {
    @JvmField
    val elements = ArrayList<Any>()
}
