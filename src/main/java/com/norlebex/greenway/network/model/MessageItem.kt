package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One message of "my messages": title and text, last update (epoch milliseconds as text), whether
 * it was read (0 unread), and the app link it opens.
 */
@Keep
data class MessageItem(
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
    var updateTime: String? = null,
    var isRead: Int? = null,
    var url: String? = null
)
