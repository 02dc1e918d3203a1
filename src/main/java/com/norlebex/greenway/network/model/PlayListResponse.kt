package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** A page of the "must play" list with the header tabs it can be filtered by. */
@Keep
data class PlayListResponse(
    var headerTagList: List<HeaderListTag>? = null,
    var mustPlayList: List<MustPlay> = emptyList()
)
