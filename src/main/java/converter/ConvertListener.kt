/*
 * One callback that gets the changed row's index and its new result.
 */
package converter

/** Told when the conversion result at position changes. */
interface ConvertListener {
    fun onResultUpdated(position: Int, result: ConvertResult)
}
