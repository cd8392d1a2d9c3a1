/*
 * An entity is built field by field from a row, or by fromFile for a file on storage. id stays 0
 * until DocRepository.insert writes the new row's id into it.
 */
package com.pellezo.free.viewer.db.data

import app.billing.DocumentType
import app.model.DocItem
import java.io.File

/**
 * One row of the `docs` table (schema in DocsDb_Impl). `type` holds a DocumentType name;
 * `bookmark` marks a favourite; `removed` marks a row whose file has gone from storage.
 */
class DocEntity(
    var id: Long = 0,
    override var name: String,
    var path: String = "",
    var size: Long,
    var date: Long,
    var updateTime: Long,
    var type: String,
    var uri: String? = null,
    var page: Int = 0,
    var recentTime: Long = 0,
    var readCount: Int = 0,
    var isLock: Boolean = false,
    var bookmark: Boolean = false,
    var bookmarkTime: Long = 0,
    var removed: Boolean = false,
    var removedTime: Long = 0,
    var fromPick: Int = 0,
    var reserveText: String? = null,
    var reserveInt: Int = 0,
    var reserveLong: Long = 0,
) : DocItem {

    /**
     * Looked up by name on each read; any type string matching no constant reads as OTHER.
     */
    val docType: DocumentType
        get() = DocumentType.values().firstOrNull { it.name == type } ?: DocumentType.OTHER

    companion object {
        @JvmStatic
        fun fromFile(file: File, type: DocumentType, fromPick: Int): DocEntity {
            // lastModified is read once, so date and updateTime start equal. Example: "report.pdf"
            // becomes the name "report". A missing file gives 0 for both times and for size.
            val modified = file.lastModified()
            return DocEntity(
                name = file.nameWithoutExtension,
                path = file.absolutePath,
                size = file.length(),
                date = modified,
                updateTime = modified,
                type = type.name,
                fromPick = fromPick,
            )
        }
    }
}
