package com.norlebex.greenway.photo

import android.os.Parcel
import android.os.Parcelable

/**
 * One page of a media banner or preview: type "image" (imageUrl) or "video" (videoUrl, with an
 * optional cover imageUrl), and a title.
 */
data class CommonModelBanner(
    var type: String = "image",
    var imageUrl: String? = null,
    var videoUrl: String? = null,
    var title: String? = null
) : Parcelable {

    fun isVideo(): Boolean = type == "video"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(imageUrl)
        dest.writeString(videoUrl)
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonModelBanner> = object : Parcelable.Creator<CommonModelBanner> {
            override fun createFromParcel(source: Parcel): CommonModelBanner = CommonModelBanner(
                source.readString() ?: "image", source.readString(), source.readString(), source.readString()
            )

            override fun newArray(size: Int): Array<CommonModelBanner?> = arrayOfNulls(size)
        }
    }
}
