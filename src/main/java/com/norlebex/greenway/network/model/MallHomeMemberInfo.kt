package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The member strip of the mall home: grade icon, VIP flag and icons, points balance and the
 * points that expire on expireDateStr.
 */
@Keep
data class MallHomeMemberInfo(
    val memberGradeIcon: String? = null,
    val vipMember: Boolean = false,
    val superMemberIcon: List<String>? = null,
    val pointsNum: String? = null,
    val expireNum: String? = null,
    val expireDateStr: String? = null
)
