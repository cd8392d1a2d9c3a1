package ads

/** The ads layer's view of the app's state. */
object AppState {

    /** Told when a screen that gates ads (the title page) has gone. */
    @JvmStatic
    fun notifyChanged() {
    }
}
