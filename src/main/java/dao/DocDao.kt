/*
 * Declares the document store's reads and writes. Reads return entities, or null when nothing
 * matches. Writes take whole entities and match rows by id for update and delete, and the counting
 * writes return how many rows changed.
 */
package dao

import com.pellezo.free.viewer.db.data.DocEntity

/** Queries of the `docs` table (DocDaoImpl runs them). Lists leave out removed rows. */
interface DocDao {
    fun getAll(): List<DocEntity>

    fun getByType(type: String): List<DocEntity>

    /** Every document, the most recently opened or changed first. */
    fun getRecent(): List<DocEntity>

    /**
     * Looks up by id alone, so a removed row is still found here.
     */
    fun findById(id: Long): DocEntity?

    fun findByPathPrefix(prefix: String): List<DocEntity>

    /** Inserts or replaces the row with the same path; returns the row id. */
    fun insert(entity: DocEntity): Long

    fun insertAll(entities: List<DocEntity>)

    fun update(entity: DocEntity): Int

    fun updateAll(entities: List<DocEntity>): Int

    fun delete(entities: List<DocEntity>): Int

    /** The last document opened since sinceMs and not read to its end (page -1), or null. */
    fun findLastUnfinished(sinceMs: Long): DocEntity?
}
