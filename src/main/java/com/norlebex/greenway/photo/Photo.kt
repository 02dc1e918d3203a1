package com.norlebex.greenway.photo

import android.os.Parcel
import android.os.Parcelable

/**
 * A picture or video on the device or at a url: where it is, its size in pixels and in bytes (as
 * text, the way pages get them), its type ("jpg", "mp4", or a mime type such as "video/mp4") and, for
 * a video, its length in milliseconds. Two photos with the same place and sizes are the same photo
 * (selection tests rely on it).
 */
data class Photo(
    var path: String,
    var width: String?,
    var height: String?,
    var size: String?
) : Parcelable {

    var type: String? = null

    var duration: Long? = null

    /**
     * 0 for a picture, 1 for a video.
     */
    val mediaType: Int
        get() = if (isVideo()) 1 else 0

    fun isVideo(): Boolean {
        val t = type?.lowercase() ?: return false
        return t.startsWith("video") || t in VIDEO_TYPES
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(width)
        dest.writeString(height)
        dest.writeString(size)
        dest.writeString(type)
        dest.writeValue(duration)
    }

    override fun describeContents(): Int = 0

    companion object {
        private val VIDEO_TYPES = setOf("mp4", "3gp", "mov", "avi", "mkv", "webm")

        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = object : Parcelable.Creator<Photo> {
            override fun createFromParcel(source: Parcel): Photo = Photo(
                source.readString() ?: "", source.readString(), source.readString(), source.readString()
            ).apply {
                type = source.readString()
                duration = source.readValue(Long::class.java.classLoader) as Long?
            }

            override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
        }
    }
}
