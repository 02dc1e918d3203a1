package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One search result: its title and subtitle (name), picture, kind (type; "13" a car park), the
 * app link it opens (linked), and for places its id, scenic area, resource kind and position.
 * A search suggestion carries only the title.
 */
@Keep
data class Record(
    var id: String? = null,
    var title: String? = null,
    var name: String? = null,
    var desc: String? = null,
    var img: String? = null,
    var type: String? = null,
    var linked: String? = null,
    var scenicId: String? = null,
    var resType: String? = null,
    var latitude: String? = null,
    var longitude: String? = null
) : Serializable
