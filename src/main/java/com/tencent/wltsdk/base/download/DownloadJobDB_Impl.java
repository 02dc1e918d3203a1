package com.tencent.wltsdk.base.download;

import c4.h_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import z3.e0_2;
import z3.g0_2;
import z3.u_2;

public final class DownloadJobDB_Impl extends DownloadJobDB {
    public volatile DownloadJobDao _downloadJobDao;

    @Override
    public f4.d_2 createOpenHelper(z3.d_2 config) {
        // The hash passed after this callback must equal the identity_hash written into
        // room_master_table below. If you change the schema, update both.
        g0_2 helperCallback = new g0_2(config, new g0_2.a(1) {
            @Override // z3.g0_2.a
            public void createAllTables(f4.c_2 db) {
                // The column names, types and NOT NULL flags here must match onValidateSchema
                // exactly. A mismatch fails validation when the database is opened.
                db.execSQL("CREATE TABLE IF NOT EXISTS `download_job` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `size` INTEGER NOT NULL, `start` INTEGER NOT NULL, `downloadSize` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f58390599aaad9adb6b7b643d812ef91')");
            }

            @Override // z3.g0_2.a
            public void dropAllTables(f4.c_2 db) {
                db.execSQL("DROP TABLE IF EXISTS `download_job`");
                if (DownloadJobDB_Impl.this.mCallbacks != null) {
                    int size = DownloadJobDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((e0_2.b) DownloadJobDB_Impl.this.mCallbacks.get(i)).b(db);
                    }
                }
            }

            @Override // z3.g0_2.a
            public void onCreate(f4.c_2 db) {
                if (DownloadJobDB_Impl.this.mCallbacks != null) {
                    int size = DownloadJobDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((e0_2.b) DownloadJobDB_Impl.this.mCallbacks.get(i)).a(db);
                    }
                }
            }

            @Override // z3.g0_2.a
            public void onOpen(f4.c_2 db) {
                // mDatabase is set before the invalidation tracker and callbacks run, so they see
                // the opened database.
                DownloadJobDB_Impl.this.mDatabase = db;
                DownloadJobDB_Impl.this.internalInitInvalidationTracker(db);
                if (DownloadJobDB_Impl.this.mCallbacks != null) {
                    int size = DownloadJobDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((e0_2.b) DownloadJobDB_Impl.this.mCallbacks.get(i)).c(db);
                    }
                }
            }

            @Override // z3.g0_2.a
            public void onPreMigrate(f4.c_2 db) {
                c4.c_2.a(db);
            }

            // Builds the expected shape of download_job and compares it with what is on disk. On
            // mismatch, the message shows both for diagnosis.
            @Override // z3.g0_2.a
            public g0_2.b onValidateSchema(f4.c_2 db) {
                HashMap<String, h_2.a> hashMap = new HashMap<>(5);
                hashMap.put("id", new h_2.a("id", "INTEGER", true, 1, null, 1));
                hashMap.put("url", new h_2.a("url", "TEXT", true, 0, null, 1));
                hashMap.put("size", new h_2.a("size", "INTEGER", true, 0, null, 1));
                hashMap.put("start", new h_2.a("start", "INTEGER", true, 0, null, 1));
                hashMap.put("downloadSize", new h_2.a("downloadSize", "INTEGER", true, 0, null, 1));
                h_2 expected = new h_2("download_job", hashMap, new HashSet<h_2.b>(0), new HashSet<h_2.d_2>(0));
                h_2 found = h_2.a(db, "download_job");
                if (expected.equals(found)) {
                    return new g0_2.b(true, null);
                }
                return new g0_2.b(false, "download_job(com.tencent.wltsdk.base.download.DownloadJob).\n Expected:\n" + expected + "\n Found:\n" + found);
            }

            @Override // z3.g0_2.a
            public void onPostMigrate(f4.c_2 db) {
            }
        }, "f58390599aaad9adb6b7b643d812ef91", "905731673cd3186117d4a2e365cf389c");
        return config.a.a(f4.d_2.b.a(config.b).a(config.c).a(helperCallback).a());
    }

    @Override
    public u_2 createInvalidationTracker() {
        // Only download_job is tracked; there are no shadow tables or views.
        return new u_2(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "download_job");
    }

    @Override // com.tencent.wltsdk.base.download.DownloadJobDB
    public DownloadJobDao downloadJobDao() {
        DownloadJobDao downloadJobDao;
        // Double-checked lazy creation on a volatile field gives one DAO per database instance
        // without locking on every call.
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

    @Override // z3.e0_2
    public void clearAllTables() {
        // Must not run on the main thread.
        super.assertNotMainThread();
        f4.c_2 writableDatabase = super.getOpenHelper().c();
        try {
            // Clearing the table all-or-nothing happens inside a transaction; endTransaction in
            // finally rolls it back if the delete throws.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `download_job`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            writableDatabase.c("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }
}
