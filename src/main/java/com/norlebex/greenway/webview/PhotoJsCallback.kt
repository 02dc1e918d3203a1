package com.norlebex.greenway.webview

import androidx.annotation.Keep

/**
 * A picture handed to a page (JsApi.getGallery): its name, its bytes as base64, its size in pixels
 * and bytes, and its image type ("jpeg", "png"...).
 */
@Keep
data class PhotoJsCallback(
    val name: String,
    val data: String,
    val width: String,
    val height: String,
    val size: String,
    val type: String
)
