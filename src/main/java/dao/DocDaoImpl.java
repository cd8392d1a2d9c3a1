/*
 * Maps DocEntity to the docs table and back by hand. One column list fixes the order for
 * inserting, updating and reading. bindAll fills the twenty shared parameters, and query turns
 * each cursor row into an entity. Reads build their SQL from a WHERE clause and text arguments.
 * Writes run one Room adapter each inside a transaction, so a batch is stored whole or not at all.
 * Every method first asserts it isn't called from inside a suspending transaction.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pellezo.free.viewer.db.data.DocEntity;

import java.util.ArrayList;
import java.util.List;

/** DocDao over Room's statements, in the form Room generates for the `docs` table. */
public final class DocDaoImpl implements DocDao {
    /**
     * The order here is the contract: bindAll's indexes 1 to 20, the UPDATE's SET list and query's
     * cursor indexes 0 to 19 all follow it. Adding or moving a column means changing all four
     * together.
     */
    private static final String COLUMNS = "`id`,`name`,`path`,`size`,`date`,`updateTime`,`type`,`uri`,`page`,`recentTime`,"
            + "`readCount`,`isLock`,`bookmark`,`bookmarkTime`,`removed`,`removedTime`,`fromPick`,`reserveText`,`reserveInt`,`reserveLong`";

    private final RoomDatabase db;
    private final EntityInsertionAdapter<DocEntity> insertion;
    private final EntityDeletionOrUpdateAdapter<DocEntity> updating;
    private final EntityDeletionOrUpdateAdapter<DocEntity> deletion;

    public DocDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<DocEntity>(db) {
            @Override
            protected String createQuery() {
                // An id of 0 is written as NULL through nullif. Any other id is written as given,
                // and OR REPLACE then replaces the row it clashes with.
                return "INSERT OR REPLACE INTO `docs` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DocEntity entity) {
                bindAll(statement, entity);
            }
        };
        this.updating = new EntityDeletionOrUpdateAdapter<DocEntity>(db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `docs` SET `id` = ?,`name` = ?,`path` = ?,`size` = ?,`date` = ?,`updateTime` = ?,`type` = ?,"
                        + "`uri` = ?,`page` = ?,`recentTime` = ?,`readCount` = ?,`isLock` = ?,`bookmark` = ?,`bookmarkTime` = ?,"
                        + "`removed` = ?,`removedTime` = ?,`fromPick` = ?,`reserveText` = ?,`reserveInt` = ?,`reserveLong` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DocEntity entity) {
                bindAll(statement, entity);
                // The WHERE clause takes the twenty-first parameter, from the same getId as
                // position 1. With id 7 the statement sets id to 7 where id is 7, so this
                // statement never changes a row's id.
                statement.bindLong(21, entity.getId());
            }
        };
        this.deletion = new EntityDeletionOrUpdateAdapter<DocEntity>(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `docs` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DocEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    /**
     * Booleans go in as 1 or 0, and query reads them back as non-zero. uri and reserveText get
     * bindNull when absent; the other strings are bound as given.
     */
    private static void bindAll(SupportSQLiteStatement s, DocEntity e) {
        s.bindLong(1, e.getId());
        s.bindString(2, e.getName());
        s.bindString(3, e.getPath());
        s.bindLong(4, e.getSize());
        s.bindLong(5, e.getDate());
        s.bindLong(6, e.getUpdateTime());
        s.bindString(7, e.getType());
        if (e.getUri() == null) {
            s.bindNull(8);
        } else {
            s.bindString(8, e.getUri());
        }
        s.bindLong(9, e.getPage());
        s.bindLong(10, e.getRecentTime());
        s.bindLong(11, e.getReadCount());
        s.bindLong(12, e.isLock() ? 1 : 0);
        s.bindLong(13, e.getBookmark() ? 1 : 0);
        s.bindLong(14, e.getBookmarkTime());
        s.bindLong(15, e.getRemoved() ? 1 : 0);
        s.bindLong(16, e.getRemovedTime());
        s.bindLong(17, e.getFromPick());
        if (e.getReserveText() == null) {
            s.bindNull(18);
        } else {
            s.bindString(18, e.getReserveText());
        }
        s.bindLong(19, e.getReserveInt());
        s.bindLong(20, e.getReserveLong());
    }

    /**
     * Each argument is bound as text at positions 1, 2 and so on. The pooled statement and the
     * cursor are given back in finally, even when reading a row throws.
     */
    private List<DocEntity> query(String where, String... args) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM `docs` " + where, args.length);
        for (int i = 0; i < args.length; i++) {
            query.bindString(i + 1, args[i]);
        }
        db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(db, query, false, null);
        try {
            List<DocEntity> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                result.add(new DocEntity(c.getLong(0), c.getString(1), c.getString(2), c.getLong(3), c.getLong(4),
                        c.getLong(5), c.getString(6), c.isNull(7) ? null : c.getString(7), c.getInt(8), c.getLong(9),
                        c.getInt(10), c.getInt(11) != 0, c.getInt(12) != 0, c.getLong(13), c.getInt(14) != 0,
                        c.getLong(15), c.getInt(16), c.isNull(17) ? null : c.getString(17), c.getInt(18), c.getLong(19)));
            }
            return result;
        } finally {
            c.close();
            query.release();
        }
    }

    @Override
    public List<DocEntity> getAll() {
        // COLLATE NOCASE folds ASCII letters, so "apple" sorts before "Banana"; a plain byte order
        // would put "B" first.
        return query("WHERE `removed` = 0 ORDER BY `name` COLLATE NOCASE");
    }

    @Override
    public List<DocEntity> getByType(String type) {
        return query("WHERE `removed` = 0 AND `type` = ? ORDER BY `name` COLLATE NOCASE", type);
    }

    @Override
    public List<DocEntity> getRecent() {
        // MAX of two columns is taken per row. With recentTime 900 and date 500 the row sorts by
        // 900; with recentTime 0 and date 500 it sorts by 500.
        return query("WHERE `removed` = 0 ORDER BY MAX(`recentTime`, `date`) DESC");
    }

    @Override
    public DocEntity findById(long id) {
        // The id goes in as text, because query binds only strings.
        List<DocEntity> found = query("WHERE `id` = ?", String.valueOf(id));
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public List<DocEntity> findByPathPrefix(String prefix) {
        return query("WHERE `removed` = 0 AND `path` LIKE ?", prefix);
    }

    @Override
    public DocEntity findLastUnfinished(long sinceMs) {
        // query binds sinceMs as text, so CAST turns it back into an integer before the
        // comparison. LIMIT 1 keeps only the newest match.
        List<DocEntity> found = query("WHERE `removed` = 0 AND `page` != -1 AND `recentTime` >= CAST(? AS INTEGER) "
                + "ORDER BY `recentTime` DESC LIMIT 1", String.valueOf(sinceMs));
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public long insert(DocEntity entity) {
        db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        // The same begin, mark, end shape guards insertAll, updateAll and delete.
        db.beginTransaction();
        try {
            long id = insertion.insertAndReturnId(entity);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<DocEntity> entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertion.insert(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int update(DocEntity entity) {
        // Reuses updateAll with a one-item list. Returns 0 when no row has the entity's id.
        return updateAll(java.util.Collections.singletonList(entity));
    }

    @Override
    public int updateAll(List<DocEntity> entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The count is the total of rows changed across the list. UPDATE OR ABORT makes a
            // constraint failure throw, which undoes the whole batch.
            int count = updating.handleMultiple(entities);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int delete(List<DocEntity> entities) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            int count = deletion.handleMultiple(entities);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }
}
