package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One free member grade with its privileges, as the grade pages of the privilege screen show it.
 */
@Keep
data class CommonMemberDetailsResponse(
    val memberGradeId: String? = null,
    val memberGradeName: String? = null,
    // 背景图
    val icon: String? = null,
    // 等级图标
    val memberIcon: String? = null,
    val benefits: List<BenefitDetail>? = null
) : Serializable
