package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The body of a save: the HTML body, its media, the note's id (empty for a new note), cover,
 * title, place, state (0 publish, 1 draft), travel date and topic.
 */
@Keep
data class TravelsSave(
    val context: String?,
    val data: TravelsSaveData?,
    val id: String?,
    val img: String?,
    val name: String?,
    val scenicId: String?,
    val state: Int,
    val time: String?,
    val typeId: String?
)
