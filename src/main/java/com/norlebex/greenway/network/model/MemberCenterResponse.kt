package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The member card of the member centre: the member's free grade and the paid (VIP) grade side by
 * side, each with its privileges.
 */
@Keep
data class MemberCenterResponse(
    // 当前等级名称、背景图、图标
    val memberGradeName: String? = null,
    val memberGradeImg: String? = null,
    val memberIcon: String? = null,
    // 当前等级权益
    val benefits: List<Benefit>? = null,
    // 是否超级会员
    val vipMember: Boolean = false,
    val vipMemberGradeName: String? = null,
    val vipMemberGradeImg: String? = null,
    val vipBenefits: List<Benefit>? = null,
    // 超级会员价格
    val price: String? = null,
    // 超级会员未开放
    val isVipDisable: Boolean = false
) : Serializable
