package com.tencent.wltsdk.base.download

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

/**
 * Stored download jobs (implemented by DownloadJobDao_Impl).
 */
@Dao
interface DownloadJobDao {

    @Insert
    fun save(vararg downloadJob: DownloadJob): LongArray

    @Delete
    fun delete(vararg downloadJob: DownloadJob)

    @Query("SELECT * FROM download_job WHERE url = ?")
    fun findJobsByUrl(url: String): List<DownloadJob>
}
