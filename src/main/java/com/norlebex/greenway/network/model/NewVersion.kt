package com.norlebex.greenway.network.model

/**
 * The answer to "is there a newer version than mine": whether the check is on (enable), whether an
 * update exists (update), its kind ("UPDATE" or "FORCE_UPDATE") and the words to show.
 */
data class NewVersion(
    val enable: Boolean = false,
    val update: Boolean = false,
    val updateType: String? = null,
    val title: String? = null,
    val tips: String? = null,
    val version: String? = null
)
