package com.tencent.wltsdk.base.download;

import android.database.Cursor;

import c4.b;
import c4.c_2;

import f4.h_2;

import java.util.ArrayList;
import java.util.List;

import z3.e0_2;
import z3.h0_2;
import z3.i_2;
import z3.j_2;

public final class DownloadJobDao_Impl implements DownloadJobDao {
    public final e0_2 __db;
    public final i_2<DownloadJob> __deletionAdapterOfDownloadJob;
    public final j_2<DownloadJob> __insertionAdapterOfDownloadJob;

    public DownloadJobDao_Impl(e0_2 database) {
        this.__db = database;
        this.__insertionAdapterOfDownloadJob = new j_2<DownloadJob>(database) {
            @Override // z3.j_2
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so the AUTOINCREMENT column assigns a fresh
                // id. New jobs should carry id 0. OR ABORT makes a clash on an existing id fail
                // the statement.
                return "INSERT OR ABORT INTO `download_job` (`id`,`url`,`size`,`start`,`downloadSize`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(h_2 statement, DownloadJob downloadJob) {
                statement.bindLong(1, downloadJob.getId());
                // A null url binds NULL, which the NOT NULL url column rejects.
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
        this.__deletionAdapterOfDownloadJob = new i_2<DownloadJob>(database) {
            @Override // z3.i_2
            public String createQuery() {
                // Rows are matched by id alone. Other fields of the passed job are ignored, and a
                // job with no matching row deletes nothing.
                return "DELETE FROM `download_job` WHERE `id` = ?";
            }

            @Override
            public void bind(h_2 statement, DownloadJob downloadJob) {
                statement.bindLong(1, downloadJob.getId());
            }
        };
    }

    @Override // com.tencent.wltsdk.base.download.DownloadJobDao
    public void save(DownloadJob... downloadJobArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All jobs are inserted in one transaction. If one fails, none is committed, because
            // endTransaction runs without success having been set.
            this.__insertionAdapterOfDownloadJob.insert(downloadJobArr);
            this.__db.setTransactionSuccessful();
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
        h0_2 query = h0_2.b("SELECT * FROM download_job WHERE url = ?", 1);
        // A null url binds NULL, and "url = NULL" matches no row, so the result is an empty list.
        if (url == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, url);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = c_2.a(this.__db, query, false, null);
        try {
            int idIndex = b.b(cursor, "id");
            int urlIndex = b.b(cursor, "url");
            int sizeIndex = b.b(cursor, "size");
            int startIndex = b.b(cursor, "start");
            int downloadSizeIndex = b.b(cursor, "downloadSize");
            // The result is never null; with no match it is empty.
            ArrayList<DownloadJob> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadJob downloadJob = new DownloadJob(cursor.getString(urlIndex), cursor.getLong(sizeIndex), cursor.getLong(startIndex), cursor.getLong(downloadSizeIndex));
                // The id is read as an int, so ids above the int range would be truncated.
                downloadJob.setId(cursor.getInt(idIndex));
                arrayList.add(downloadJob);
            }
            return arrayList;
        } finally {
            // The cursor is closed on every exit, including a throw while reading rows.
            cursor.close();
            query.c();
        }
    }
}
