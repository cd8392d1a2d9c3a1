/*
 * Keeps a tab's list in LiveData fed by MainScope coroutines on Dispatchers.IO, which hand results
 * back with postValue. Edits act on the file first, then the database row, then post an EventBus
 * event keyed by ValueHolder's class name.
 */
package app.doclist

import androidx.lifecycle.MutableLiveData
import app.scan.flow.ValueHolder
import bus.EventBus
import com.pellezo.free.viewer.db.DocRepository
import com.pellezo.free.viewer.db.data.DocEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel
import java.io.File

/** One home tab's documents, read from the library, and the changes made from its rows. */
class DocListViewModel : BaseViewModel() {
    /**
     * This is not the Jetpack viewModelScope but a MainScope owned here, so onCleared must cancel
     * it.
     */
    private val viewModelScope = MainScope()

    val docs = MutableLiveData<List<DocEntity>>()

    /** Documents removed from the list (deleted), to drop from the shown rows. */
    val changedDocs = MutableLiveData<List<DocEntity>>()

    var currentDoc: DocEntity? = null
        private set

    /** source: "RECENT" for every document, else a DocumentType name. */
    fun loadDocs(source: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = DocRepository.getDatabase().docDao()
            docs.postValue(if (source == RECENT) dao.getRecent() else dao.getByType(source))
        }
    }

    fun setCurrentDoc(entity: DocEntity) {
        currentDoc = entity
    }

    fun toggleFavorite(entity: DocEntity, checked: Boolean) {
        // The entity is changed in place on the caller's thread before the database write.
        // bookmarkTime is cleared to 0 when unchecked.
        entity.bookmark = checked
        entity.bookmarkTime = if (checked) System.currentTimeMillis() else 0L
        viewModelScope.launch(Dispatchers.IO) {
            DocRepository.getDatabase().docDao().update(entity)
        }
    }

    /**
     * Renames the file, keeping its extension, and reports at once whether that worked; the
     * library row follows in the background and every tab reloads.
     */
    fun renameDoc(entity: DocEntity, name: String, done: (Boolean) -> Unit) {
        val file = File(entity.path)
        val extension = file.extension
        // Example: /docs/a.pdf renamed to b gives /docs/b.pdf. A file with no extension,
        // /docs/notes, renamed to x gives /docs/x.
        val target = File(file.parentFile, if (extension.isEmpty()) name else "$name.$extension")
        // The same path counts as success without touching the file. Otherwise the file must exist
        // and the target must not, so no existing file is overwritten.
        val success = target.path == file.path || (file.exists() && !target.exists() && file.renameTo(target))
        done(success)
        if (success) {
            viewModelScope.launch(Dispatchers.IO) {
                DocRepository.updateNamePath(entity, name, target.absolutePath)
                postChanged()
            }
        }
    }

    /** Deletes the files and their library rows. */
    fun deleteDocs(entities: List<DocEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Keeps entities whose file is already gone or was deleted. A file that fails to
            // delete keeps its row and is left out of changedDocs.
            val deleted = entities.filter { !File(it.path).exists() || File(it.path).delete() }
            DocRepository.getDatabase().docDao().delete(deleted)
            changedDocs.postValue(deleted)
            postChanged()
        }
    }

    override fun onCleared() {
        viewModelScope.cancel()
    }

    private fun postChanged() {
        EventBus.get().post(ValueHolder(1), ValueHolder::class.java.name)
    }

    companion object {
        const val RECENT = "RECENT"
    }
}
