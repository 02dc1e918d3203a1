package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A riders' group chat of the driving page: its [id] and [groupName]. */
@Keep
data class GroupChatData(
    var id: String? = null,
    var groupName: String? = null
)
