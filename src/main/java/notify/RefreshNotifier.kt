/*
 * A process-wide list of listeners; notifyListeners calls each listener's onSelectAllChanged with
 * false.
 */
package notify

/** The open cloud screens, told to load their list and usage again after downloads used traffic. */
object RefreshNotifier {
    @JvmField
    val listeners = ArrayList<RefreshListener>()

    @JvmStatic
    fun register(listener: RefreshListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun notifyListeners() {
        // Iterates over a copy, so the list may change while the listeners are being called.
        listeners.toList().forEach { it.onSelectAllChanged(false) }
    }
}
