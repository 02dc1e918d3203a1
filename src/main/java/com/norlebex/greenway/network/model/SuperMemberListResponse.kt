package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One paid grade on offer: id, name, price, its privileges and whether the member already holds
 * it.
 */
@Keep
data class SuperMemberListResponse(
    val id: String? = null,
    val name: String? = null,
    val price: String? = null,
    val icon: String? = null,
    // 卡片背景图
    val bgImg: String? = null,
    val isSuperMember: Boolean = false,
    val filterBenefits: List<Benefit> = emptyList()
) : Serializable
