package com.tencent.wltsdk.base.download

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored part of a download: bytes [start, start + size) of the file at url, of which
 * downloadSize are written. A new job has id 0, and the database gives it its id.
 */
@Entity(tableName = "download_job")
class DownloadJob(
    val url: String,
    val size: Long,
    val start: Long,
    var downloadSize: Long
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    override fun toString(): String {
        return "DownloadJob(id=$id, url=$url, size=$size, start=$start, downloadSize=$downloadSize)"
    }
}
