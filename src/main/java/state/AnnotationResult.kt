/*
 * In this declaration order Main has ordinal 0 and EnterEdit ordinal 6.
 */
package state

/** What the reader screen is doing: reading (Main), searching (Search), or one of the edit states. */
enum class AnnotationResult {
    Main, Annot, Accept, Search, Edit, ExitEdit, EnterEdit
}
