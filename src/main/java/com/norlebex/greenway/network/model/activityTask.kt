package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One task (or prize) of a points activity: what to do, its button text, how many have done it
 * and whether this member has (status true).
 */
@Keep
data class activityTask(
    val id: String? = null,
    val name: String? = null,
    val cover: String? = null,
    val desc: String? = null,
    val button: String? = null,
    val total: Int = 0,
    val status: Boolean = false,
    val url: String? = null
)
