/*
 * Keeps one process-wide instance, reached through getInstance. Both lists are copy-on-write, so a
 * thread iterating them sees a fixed snapshot while another thread adds to them.
 */
package converter

import java.util.concurrent.CopyOnWriteArrayList

/** The conversions' results, and the screens listening for changes to them. */
class ConvertHolder private constructor() {
    val results: MutableList<ConvertResult> = CopyOnWriteArrayList()

    val listeners: MutableList<ConvertListener> = CopyOnWriteArrayList()

    companion object {
        private val instance = ConvertHolder()

        @JvmStatic
        fun getInstance(): ConvertHolder = instance
    }
}
