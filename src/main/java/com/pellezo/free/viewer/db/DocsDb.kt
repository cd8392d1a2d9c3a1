/*
 * clearAllTables deletes every row of docs in one transaction on the writable database; docDao is
 * the only data access the class declares.
 */
package com.pellezo.free.viewer.db

import androidx.room.RoomDatabase
import dao.DocDao

/** The documents database; Room finds its implementation, DocsDb_Impl, by name. */
abstract class DocsDb : RoomDatabase() {
    abstract fun docDao(): DocDao

    /** Room's base asks for this; the generated DocsDb_Impl was built without it. */
    override fun clearAllTables() {
        val database = openHelper.writableDatabase
        runInTransaction { database.execSQL("DELETE FROM `docs`") }
    }
}
