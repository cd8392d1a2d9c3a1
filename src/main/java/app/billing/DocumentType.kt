/*
 * Each type lists its lower-case extensions; OTHER's list is empty and never matches, so OTHER
 * comes only as a fallback.
 */
package app.billing

/** The kinds of document the library sorts files into; OTHER is everything it does not list. */
enum class DocumentType(val extensions: List<String>) {
    PDF(listOf("pdf")),
    DOC(listOf("doc", "docx")),
    EXCEL(listOf("xls", "xlsx")),
    PPT(listOf("ppt", "pptx")),
    TXT(listOf("txt")),
    OTHER(emptyList()),
}
