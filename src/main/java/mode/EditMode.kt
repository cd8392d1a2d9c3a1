/*
 * Each constant keeps a private mode string, and isMode compares a given name against it exactly.
 */
package mode

/** Plain: the edit modes that have a mode handler (HandlersFactory); the reader picks its tools itself. */
enum class EditMode(private val mode: String) {
    STORE_KEY_1("INSERT_TEXT_MODE"),
    STORE_KEY_2("SIGN_MODE");

    fun isMode(name: String): Boolean = mode == name
}
