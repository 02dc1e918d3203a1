/*
 * Room database for the single download_job table. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops, validates and opens the schema at version 1. The open helper factory
 * from the configuration then wraps it. downloadJobDao hands out one lazily built DAO, and
 * clearAllTables empties the table. The onOpen callback stores the opened database and starts
 * invalidation tracking before user callbacks run.
 */
package com.tencent.wltsdk.base.download;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;


public final class DownloadJobDB_Impl extends DownloadJobDB {
    /**
     * Volatile so the unlocked null check in downloadJobDao sees a fully constructed DAO published
     * by another thread.
     */
    public volatile DownloadJobDao _downloadJobDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to the Delegate is the schema version the helper compares against the
        // version stored in the database file.
        RoomOpenHelper helperCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override // RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // Columns match the entity: an auto-increment id and four NOT NULL fields, url as
                // TEXT and the sizes and start as INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `download_job` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `size` INTEGER NOT NULL, `start` INTEGER NOT NULL, `downloadSize` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the schema identity hash into room_master_table so that on a later open
                // Room can compare it with the hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f58390599aaad9adb6b7b643d812ef91')");
            }

            @Override // RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used for destructive migration: the table is dropped first, then each registered
                // callback is told so it can react.
                db.execSQL("DROP TABLE IF EXISTS `download_job`");
                if (DownloadJobDB_Impl.this.mCallbacks != null) {
                    int size = DownloadJobDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DownloadJobDB_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                if (DownloadJobDB_Impl.this.mCallbacks != null) {
                    int size = DownloadJobDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DownloadJobDB_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and invalidation tracking is set up before the callbacks,
                // so a callback can already run queries and trigger change notifications.
                DownloadJobDB_Impl.this.mDatabase = db;
                DownloadJobDB_Impl.this.internalInitInvalidationTracker(db);
                if (DownloadJobDB_Impl.this.mCallbacks != null) {
                    int size = DownloadJobDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DownloadJobDB_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each column is given as name, type, NOT NULL flag, primary key position, default
                // and origin; only id has position 1, so it alone is the primary key.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(5);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                hashMap.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                hashMap.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
                hashMap.put("downloadSize", new TableInfo.Column("downloadSize", "INTEGER", true, 0, null, 1));
                TableInfo expected = new TableInfo("download_job", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo found = TableInfo.read(db, "download_job");
                // The expected table, with no foreign keys or indices, is compared with what is
                // read from the live database; any difference fails validation.
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The failure message shows both table descriptions, so a mismatched column can be
                // read directly from it.
                return new RoomOpenHelper.ValidationResult(false, "download_job(com.tencent.wltsdk.base.download.DownloadJob).\n Expected:\n" + expected + "\n Found:\n" + found);
            }

            @Override // RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "f58390599aaad9adb6b7b643d812ef91", "905731673cd3186117d4a2e365cf389c");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(helperCallback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No views and no shadow tables; only download_job is observed for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "download_job");
    }

    @Override // com.tencent.wltsdk.base.download.DownloadJobDB
    public DownloadJobDao downloadJobDao() {
        DownloadJobDao downloadJobDao;
        // The fast path skips the lock once the DAO exists; the second null check inside the lock
        // stops two threads from each building one.
        if (this._downloadJobDao != null) {
            return this._downloadJobDao;
        }
        synchronized (this) {
            if (this._downloadJobDao == null) {
                this._downloadJobDao = new DownloadJobDao_Impl(this);
            }
            downloadJobDao = this._downloadJobDao;
        }
        return downloadJobDao;
    }

    @Override // RoomDatabase
    public void clearAllTables() {
        // Fails if called on the main thread, since it does blocking disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction, so it either completes or leaves the table
            // unchanged.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `download_job`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction ends and even if the delete
            // threw; VACUUM is skipped while an outer transaction is still open because SQLite
            // does not allow it inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }
}
