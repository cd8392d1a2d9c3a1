package com.pellezo.free.viewer.db

import androidx.room.Room
import com.pellezo.free.viewer.App
import com.pellezo.free.viewer.db.data.DocEntity
import java.io.File

/** The documents library: the Room database and the writes the app makes to it. */
object DocRepository {
    private val db: DocsDb by lazy {
        Room.databaseBuilder(App.instance, DocsDb::class.java, "docs.db").build()
    }

    @JvmStatic
    fun getDatabase(): DocsDb = db

    fun insert(entity: DocEntity) {
        entity.id = db.docDao().insert(entity)
    }

    fun insertAll(entities: List<DocEntity>) {
        db.docDao().insertAll(entities)
    }

    /** Records a reading of the document: the position reached and the time. */
    fun update(entity: DocEntity, value: Int): Boolean {
        entity.page = value
        entity.recentTime = System.currentTimeMillis()
        entity.readCount++
        return db.docDao().update(entity) > 0
    }

    /** The file is already renamed to path; the row follows it. */
    fun updateNamePath(entity: DocEntity, name: String, path: String): Boolean {
        entity.name = name
        entity.path = path
        entity.updateTime = File(path).lastModified()
        return db.docDao().update(entity) > 0
    }
}
