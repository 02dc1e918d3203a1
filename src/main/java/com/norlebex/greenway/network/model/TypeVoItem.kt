package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A travel-note topic: its id and name, cover, description and the counts of views and notes.
 * The card lists read the same topic through image and name.
 */
@Keep
data class TypeVoItem(
    var typeId: String? = null,
    var typeName: String? = null,
    var img: String? = null,
    var desc: String? = null,
    var look: Int? = 0,
    var travels: Int? = 0
) {
    val image: String? get() = img
    val name: String? get() = typeName
}
