/*
 * The single callback carries one flag, and implementers decide what it starts.
 */
package callback

/** A screen of the cloud's list, told to load it again. */
interface SelectAllListener {
    fun onSelectAllChanged(isSelected: Boolean)
}
