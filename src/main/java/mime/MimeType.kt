/*
 * Each constant carries one MIME type string in mimeType, so a document kind and its type always
 * travel together; the set of kinds is closed and fixed at compile time.
 */
package mime

/** The MIME types of the documents the library lists. */
enum class MimeType(val mimeType: String) {
    PDF("application/pdf"),
    DOC("application/msword"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    XLS("application/vnd.ms-excel"),
    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    PPT("application/vnd.ms-powerpoint"),
    PPTX("application/vnd.openxmlformats-officedocument.presentationml.presentation"),
    TXT("text/plain"),
}
