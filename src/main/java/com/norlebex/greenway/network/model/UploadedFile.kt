package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** The server's answer to a file upload: the address the uploaded picture or video is served at. */
@Keep
data class UploadedFile(
    var url: String? = null
)
