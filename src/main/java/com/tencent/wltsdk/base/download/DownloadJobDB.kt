package com.tencent.wltsdk.base.download

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The database of unfinished download jobs (implemented by DownloadJobDB_Impl).
 */
@Database(entities = [DownloadJob::class], version = 1, exportSchema = false)
abstract class DownloadJobDB : RoomDatabase() {

    abstract fun downloadJobDao(): DownloadJobDao
}
