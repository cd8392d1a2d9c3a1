/*
 * One Room database is built on first use on App.instance and shared. The write methods change the
 * entity in memory first and then write it. The builder does not allow main-thread queries, so
 * every call here must run off the main thread.
 */
package com.pellezo.free.viewer.db

import androidx.room.Room
import com.pellezo.free.viewer.App
import com.pellezo.free.viewer.db.data.DocEntity
import java.io.File

/** The documents library: the Room database and the writes the app makes to it. */
object DocRepository {
    @Volatile
    private var database: DocsDb? = null

    @JvmStatic
    fun getDatabase(): DocsDb = database ?: synchronized(this) {
        // Checked again under the lock so two threads can't both build a database; the volatile
        // field lets later calls skip the lock.
        database ?: Room.databaseBuilder(App.instance, DocsDb::class.java, "docs.db").build().also { database = it }
    }

    fun insert(entity: DocEntity) {
        // The new row's id is written back into the entity, while insertAll leaves ids untouched.
        entity.id = getDatabase().docDao().insert(entity)
    }

    fun insertAll(entities: List<DocEntity>) {
        getDatabase().docDao().insertAll(entities)
    }

    /** Records a reading of the document: the page reached (-1: the last) and the time. */
    fun update(entity: DocEntity, page: Int): Boolean {
        entity.page = page
        entity.recentTime = System.currentTimeMillis()
        // Each call counts one more read, and the method returns true only when a row changed.
        entity.readCount++
        return getDatabase().docDao().update(entity) > 0
    }

    /** The file is already renamed to path; the row follows it. */
    fun updateNamePath(entity: DocEntity, name: String, path: String): Boolean {
        entity.name = name
        entity.path = path
        // File.lastModified gives 0 when nothing is at path.
        entity.updateTime = File(path).lastModified()
        return getDatabase().docDao().update(entity) > 0
    }
}
