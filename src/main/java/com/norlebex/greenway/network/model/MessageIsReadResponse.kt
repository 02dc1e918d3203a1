package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** The answer of "messageReadStatus": whether the user's message list holds unread messages. */
@Keep
data class MessageIsReadResponse(var isListRead: Boolean? = null)
