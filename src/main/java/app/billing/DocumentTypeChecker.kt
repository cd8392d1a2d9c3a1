package app.billing

/** Which document types the readers open. */
object DocumentTypeChecker {
    /** Every type the library lists; OTHER is not opened. */
    @JvmStatic
    fun isSupported(type: DocumentType): Boolean = type != DocumentType.OTHER
}
