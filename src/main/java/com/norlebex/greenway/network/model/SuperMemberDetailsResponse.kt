package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The paid (VIP) grade: its id, name, price and privileges.
 */
@Keep
data class SuperMemberDetailsResponse(
    val vipMemberGradeId: String? = null,
    val vipMemberGradeName: String? = null,
    // 背景图
    val icon: String? = null,
    val price: String? = null,
    val vipBenefits: List<BenefitDetail>? = null
) : Serializable
