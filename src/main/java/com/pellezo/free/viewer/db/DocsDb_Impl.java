/*
 * Implements the Room database for a single `docs` table of document records. createOpenHelper
 * wires a RoomOpenHelper to SchemaDelegate at schema version 1, and the delegate creates, drops,
 * validates and opens that schema. On open, the delegate stores the connection in mDatabase and
 * starts the invalidation tracker built by createInvalidationTracker, so change notifications for
 * `docs` depend on that order. docDao lazily creates one DocDaoImpl that all callers share. No
 * auto-migrations are declared, and DocDao is registered as needing no type converters.
 */
package com.pellezo.free.viewer.db;

import androidx.room.migration.AutoMigrationSpec;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import dao.DocDao;
import dao.DocDaoImpl;

public final class DocsDb_Impl extends DocsDb {
    /**
     * Cached DAO. It is volatile so the unlocked first check in docDao sees a fully constructed
     * instance that another thread published.
     */
    public volatile DocDaoImpl docDaoInstance;

    /**
     * Schema callbacks used by RoomOpenHelper. The version passed in is what Room compares with
     * the version stored in the database file.
     */
    public class SchemaDelegate extends RoomOpenHelper.Delegate {
        public SchemaDelegate(int version) {
            super(version);
        }

        @Override // room.OpenHelper.Callback
        public final void createAllTables(SupportSQLiteDatabase connection) {
            // With the unique index below, no two rows can share a path. Because of the `''`
            // default, this includes two rows that both keep the empty default.
            connection.execSQL("CREATE TABLE IF NOT EXISTS `docs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL DEFAULT '', `size` INTEGER NOT NULL, `date` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `uri` TEXT, `page` INTEGER NOT NULL, `recentTime` INTEGER NOT NULL, `readCount` INTEGER NOT NULL, `isLock` INTEGER NOT NULL, `bookmark` INTEGER NOT NULL, `bookmarkTime` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `removedTime` INTEGER NOT NULL, `fromPick` INTEGER NOT NULL, `reserveText` TEXT, `reserveInt` INTEGER NOT NULL, `reserveLong` INTEGER NOT NULL)");
            connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_docs_path` ON `docs` (`path`)");
            // Room's master table keeps the identity hash in the fixed row id 42. The hash written
            // here must equal the first hash given to RoomOpenHelper in createOpenHelper, or the
            // next open rejects the database.
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6be5f162ce949b8322bf5cf052c04d3')");
        }

        @Override // room.OpenHelper.Callback
        public final void dropAllTables(SupportSQLiteDatabase connection) {
            connection.execSQL("DROP TABLE IF EXISTS `docs`");
            // Each registered callback is only touched by getClass, so no callback hook runs when
            // the tables are dropped.
            DocsDb_Impl database = DocsDb_Impl.this;
            List<? extends RoomDatabase.Callback> list = database.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    database.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override // room.OpenHelper.Callback
        public final void onCreate(SupportSQLiteDatabase connection) {
            // As in dropAllTables, the callbacks are only touched and none of their onCreate hooks
            // run.
            List<? extends RoomDatabase.Callback> list = DocsDb_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    DocsDb_Impl.this.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override // room.OpenHelper.Callback
        public final void onOpen(SupportSQLiteDatabase connection) {
            // The connection is stored and the invalidation tracker is started before any
            // registered callback's onOpen runs, so those callbacks see an initialised database.
            DocsDb_Impl.this.mDatabase = connection;
            DocsDb_Impl.this.internalInitInvalidationTracker(connection);
            List<? extends RoomDatabase.Callback> list = DocsDb_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    DocsDb_Impl.this.mCallbacks.get(i).onOpen(connection);
                }
            }
        }

        @Override // room.OpenHelper.Callback
        public final void onPostMigrate(SupportSQLiteDatabase connection) {
        }

        @Override // room.OpenHelper.Callback
        public final void onPreMigrate(SupportSQLiteDatabase connection) {
            // Runs before migrations and removes any FTS synchronisation triggers Room created on
            // this connection.
            DBUtil.dropFtsSyncTriggers(connection);
        }

        @Override // room.OpenHelper.Callback
        public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase connection) {
            // Builds the expected schema one column at a time. Each Column gives the name, SQL
            // type, not-null flag, primary-key position (1 only for id, 0 elsewhere), default
            // value and created-from flag.
            HashMap hashMap = new HashMap(20);
            hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            // This default must match the DEFAULT in the CREATE statement, or validation reports a
            // mismatch.
            hashMap.put("path", new TableInfo.Column("path", "TEXT", true, 0, "''", 1));
            hashMap.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
            hashMap.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
            hashMap.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
            hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            // uri and reserveText are the only columns with notNull false, which matches their
            // lack of NOT NULL in the CREATE statement.
            hashMap.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
            hashMap.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
            hashMap.put("recentTime", new TableInfo.Column("recentTime", "INTEGER", true, 0, null, 1));
            hashMap.put("readCount", new TableInfo.Column("readCount", "INTEGER", true, 0, null, 1));
            hashMap.put("isLock", new TableInfo.Column("isLock", "INTEGER", true, 0, null, 1));
            hashMap.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0, null, 1));
            hashMap.put("bookmarkTime", new TableInfo.Column("bookmarkTime", "INTEGER", true, 0, null, 1));
            hashMap.put("removed", new TableInfo.Column("removed", "INTEGER", true, 0, null, 1));
            hashMap.put("removedTime", new TableInfo.Column("removedTime", "INTEGER", true, 0, null, 1));
            hashMap.put("fromPick", new TableInfo.Column("fromPick", "INTEGER", true, 0, null, 1));
            hashMap.put("reserveText", new TableInfo.Column("reserveText", "TEXT", false, 0, null, 1));
            hashMap.put("reserveInt", new TableInfo.Column("reserveInt", "INTEGER", true, 0, null, 1));
            hashMap.put("reserveLong", new TableInfo.Column("reserveLong", "INTEGER", true, 0, null, 1));
            // The first set holds no foreign keys. The second holds one index, which must equal
            // the unique ascending index on path created above.
            HashSet hashSet = new HashSet(0);
            HashSet hashSet2 = new HashSet(1);
            hashSet2.add(new TableInfo.Index("index_docs_path", true, Arrays.asList("path"), Arrays.asList("ASC")));
            TableInfo tableInfo = new TableInfo("docs", hashMap, hashSet, hashSet2);
            // Reads the schema that actually exists on disk. Any difference, such as an extra
            // column, a changed type or a missing index, makes the result invalid, and
            // RoomOpenHelper then refuses the open with the expected and found descriptions.
            TableInfo tableInfoA = TableInfo.read(connection, "docs");
            if (tableInfo.equals(tableInfoA)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            return new RoomOpenHelper.ValidationResult(false, "docs(com.pellezo.free.viewer.db.data.DocEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoA);
        }
    }

    @Override // room.Database
    public final InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty, so `docs` is the only table observed for
        // invalidation.
        HashMap map = new HashMap(0);
        HashMap map2 = new HashMap(0);
        return new InvalidationTracker(this, map, map2, "docs");
    }

    @Override // room.Database
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Passes schema version 1, the identity hash that also appears in room_master_table, and a
        // legacy hash, all of which are checked when the database opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new SchemaDelegate(1), "a6be5f162ce949b8322bf5cf052c04d3", "a0168d64f1a9b66c0448bb582d50b815");
        Context context = configuration.context;
        String str = configuration.name;
        // The two false flags turn off the no-backup directory and data loss on corruption
        // recovery.
        SupportSQLiteOpenHelper.Configuration config = new SupportSQLiteOpenHelper.Configuration(context, str, openHelper, false, false);
        // The factory taken from the builder configuration decides which concrete SQLite helper is
        // created.
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override // com.pellezo.free.viewer.db.DocsDb
    public final DocDao docDao() {
        DocDaoImpl docDao;
        // Once the DAO exists, this fast path skips locking. The second null check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (this.docDaoInstance != null) {
            return this.docDaoInstance;
        }
        synchronized (this) {
            try {
                if (this.docDaoInstance == null) {
                    this.docDaoInstance = new DocDaoImpl(this);
                }
                docDao = this.docDaoInstance;
            } catch (Throwable th) {
                throw th;
            }
        }
        return docDao;
    }

    @Override // room.Database
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // Returns an empty list, so no auto-migrations exist and the specs map is ignored.
        return Arrays.asList(new Migration[0]);
    }

    @Override // room.Database
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // room.Database
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps DocDao to an empty list, which declares that this DAO needs no type converters.
        HashMap map = new HashMap();
        map.put(DocDao.class, Collections.emptyList());
        return map;
    }
}
