package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * What the user submitted for a task: the text ([desc]), the partner's phone ([cpMobile]), the
 * pictures of the ride ([cyclingImg]) and of the data ([dataImg]), and how often it was submitted.
 */
@Keep
data class getCommitDetails(
    var desc: String? = null,
    var cpMobile: String? = null,
    var submitDataCount: Int = 0,
    var cyclingImg: List<String> = emptyList(),
    var dataImg: List<String> = emptyList()
)
