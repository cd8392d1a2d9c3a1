/*
 * Renames a document's file on disk while keeping its extension, then updates its database row and
 * the model's path and posted name. The rename is attempted only when the file exists and the
 * j_2.c check on the new name is false.
 */
package app.pdf.viewer2

import com.pellezo.free.viewer.db.DocRepository

import utils.FileUtils

import java.io.File

suspend fun renameDocCoroutine(newName: String, clicked: DocumentModel, position: Long?): Boolean {
    // The old extension is re-appended, so newName "report" with path "a/b.pdf" gives
    // "report.pdf".
    val name = "${newName}.${FileUtils.getExtension(clicked.path)}"
    var success = false
    val file = FileUtils.toFile(clicked.path)
    if (file != null && file.exists() && !com.blankj.utilcode.util.j_2.c(name)) {
        // A name equal to the current one counts as success without touching the disk, while an
        // already existing target blocks the rename.
        if (name != file.name) {
            val newFile = File(file.parent + File.separator + name)
            if (!newFile.exists()) {
                if (file.renameTo(newFile)) {
                    success = true
                }
            }
        } else {
            success = true
        }
    }

    if (success) {
        val f = File(clicked.path)
        val parent = f.parent
        val path = "${parent ?: ""}" + File.separator + name
        // Without a position the model is still updated, but the function returns false.
        if (position == null) {
            clicked.path = path
            clicked.name.postValue(FileUtils.getFileName(name))
            return false
        }
        // If no row matches position, the function returns false even though the file on disk was
        // already renamed.
        val entity = DocRepository.getDatabase().dao().findById(position) ?: return false
        success = DocRepository.instance.updateNamePath(entity, newName, path)
        clicked.path = path
        clicked.name.postValue(FileUtils.getFileName(name))
    }
    return success
}
