package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The free grades and the rule text (HTML) that explains how they are reached.
 */
@Keep
data class MemberRulesResponse(
    val data: List<FreeMember> = emptyList(),
    val describe: String? = null
)
