package com.norlebex.greenway.network.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * The newest app version the server offers: its number (code), name, what changed, and where the
 * APK is; force asks the user to update before going on.
 */
data class VersionData(
    var code: String? = null,
    var name: String? = null,
    var content: String? = null,
    var url: String? = null,
    var force: Boolean = false
) : Parcelable {

    /**
     * Usable for a download: the address is an http(s) one.
     */
    fun isLegal(): Boolean = !TextUtils.isEmpty(url) && (url!!.startsWith("http://") || url!!.startsWith("https://"))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(content)
        dest.writeString(url)
        dest.writeInt(if (force) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionData> = object : Parcelable.Creator<VersionData> {
            override fun createFromParcel(source: Parcel): VersionData = VersionData(
                source.readString(), source.readString(), source.readString(), source.readString(), source.readInt() == 1
            )

            override fun newArray(size: Int): Array<VersionData?> = arrayOfNulls(size)
        }
    }
}
