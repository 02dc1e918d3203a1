package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A scenic area mentioned on a detail page (MemtionView): name, tags, place, pictures, its audio
 * guide and the link that opens it.
 */
@Keep
data class ScenicInfo(
    var id: String? = null,
    var name: String? = null,
    var tags: List<String>? = null,
    var address: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var imageList: List<String> = emptyList(),
    var audio: DetailAudio = DetailAudio(),
    var appUrl: String? = null
)
