/*
 * Room DAO for download_job rows. Two statement adapters, built once in the constructor, handle
 * inserting and deleting DownloadJob objects. save and delete run each batch in one transaction on
 * the shared database. findJobsByUrl runs a pooled query and maps each row back to a DownloadJob.
 */
package com.tencent.wltsdk.base.download;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;


public final class DownloadJobDao_Impl implements DownloadJobDao {
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<DownloadJob> __deletionAdapterOfDownloadJob;
    public final EntityInsertionAdapter<DownloadJob> __insertionAdapterOfDownloadJob;

    public DownloadJobDao_Impl(RoomDatabase database) {
        this.__db = database;
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh autoincrement id; for
        // example id 0 inserts as the next free id while id 7 inserts as 7, and INSERT OR ABORT
        // fails if 7 already exists.
        this.__insertionAdapterOfDownloadJob = new EntityInsertionAdapter<DownloadJob>(database) {
            @Override // EntityInsertionAdapter
            public String createQuery() {
                return "INSERT OR ABORT INTO `download_job` (`id`,`url`,`size`,`start`,`downloadSize`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadJob downloadJob) {
                statement.bindLong(1, downloadJob.getId());
                // A null url is bound as SQL NULL rather than an empty string.
                if (downloadJob.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, downloadJob.getUrl());
                }
                statement.bindLong(3, downloadJob.getSize());
                statement.bindLong(4, downloadJob.getStart());
                statement.bindLong(5, downloadJob.getDownloadSize());
            }
        };
        // Deletes match on id alone; the other fields of the passed job are ignored.
        this.__deletionAdapterOfDownloadJob = new EntityDeletionOrUpdateAdapter<DownloadJob>(database) {
            @Override // EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `download_job` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadJob downloadJob) {
                statement.bindLong(1, downloadJob.getId());
            }
        };
    }

    @Override // com.tencent.wltsdk.base.download.DownloadJobDao
    public long[] save(DownloadJob... downloadJobArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long[] ids = this.__insertionAdapterOfDownloadJob.insertAndReturnIdsArray(downloadJobArr);
            this.__db.setTransactionSuccessful();
            return ids;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.tencent.wltsdk.base.download.DownloadJobDao
    public void delete(DownloadJob... downloadJobArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfDownloadJob.handleMultiple(downloadJobArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.tencent.wltsdk.base.download.DownloadJobDao
    public List<DownloadJob> findJobsByUrl(String url) {
        // The query comes from a shared pool sized for one argument and is handed back by release
        // in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_job WHERE url = ?", 1);
        // With a null url the query compares url = NULL, which SQL never treats as true, so an
        // empty list comes back.
        if (url == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, url);
        }
        this.__db.assertNotSuspendingTransaction();
        // Runs on the calling thread with no cancellation signal.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws instead of reading a wrong index.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start");
            int downloadSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadSize");
            ArrayList<DownloadJob> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes url, size, start and downloadSize in that order; id is not
                // a constructor argument and is set afterwards from the id column.
                DownloadJob downloadJob = new DownloadJob(cursor.getString(urlIndex), cursor.getLong(sizeIndex), cursor.getLong(startIndex), cursor.getLong(downloadSizeIndex));
                downloadJob.setId(cursor.getInt(idIndex));
                arrayList.add(downloadJob);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
