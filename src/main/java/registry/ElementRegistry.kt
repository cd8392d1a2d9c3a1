/*
 * A single process-wide list of untyped objects, exposed to Java as a plain static field by
 * @JvmField.
 */
package registry

/** The handlers of the annotation layers (AnnotPageView adds them; the ink tool reads its settings here). */
object ElementRegistry {
    @JvmField
    val elements = ArrayList<Any>()
}
