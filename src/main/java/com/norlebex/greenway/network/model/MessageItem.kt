package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One message of "my messages": title and text, last update (epoch milliseconds as text), whether
 * it was read, and the app link it opens.
 */
@Keep
data class MessageItem(
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
    var updateTime: String? = null,
    var isRead: Boolean = false,
    var url: String? = null
)
