package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A tag to filter a list by: its name, and whether it is the one picked. */
@Keep
data class Tag(
    var tagId: String? = null,
    var tagName: String? = null,
    var isSelected: Boolean = false
)
