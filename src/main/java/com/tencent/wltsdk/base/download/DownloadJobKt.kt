package com.tencent.wltsdk.base.download

import androidx.room.Room
import com.tencent.wltsdk.base.system.BaseApplication

private var downloadDb: DownloadJobDB? = null

/**
 * Built on the first call and cached, so later calls return the same database instance.
 */
fun getDownloadDb() = downloadDb ?: Room.databaseBuilder(
    BaseApplication.instance,
    DownloadJobDB::class.java,
    "Download-Job-DB"
).build().also { downloadDb = it }

// Saves the new progress, or deletes the job once it has reached its size or the size is invalid.
fun DownloadJob.refresh(newDownloadSize: Long) = getDownloadDb().run {
    runInTransaction {
        val dao = this.downloadJobDao()
        if (newDownloadSize != size && newDownloadSize >= 0) {
            downloadSize = newDownloadSize
            // A stored job is replaced: the insert alone would clash with its own id. A new job
            // takes the id it is given, so later refreshes replace its row.
            dao.delete(this@refresh)
            id = dao.save(this@refresh)[0].toInt()
        } else dao.delete(this@refresh)
    }
}

/**
 * Valid only when offsets and sizes are non-negative, progress does not exceed the job's size, and
 * a url is set.
 */
fun DownloadJob.check() = start >= 0 && downloadSize >= 0 && size >= 0 && downloadSize <= size && url.isNotEmpty()
