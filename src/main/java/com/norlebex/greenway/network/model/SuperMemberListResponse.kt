package com.norlebex.greenway.network.model

import app.comment.SuperMemberInfo
import com.google.gson.annotations.SerializedName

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
    @SerializedName("isSuperMember") val superMember: Boolean = false,
    val filterBenefits: List<Benefit> = emptyList()
) : Serializable, SuperMemberInfo {
    // the paying-member card: background picture, grade name and price
    override fun isSuperMember(): Boolean = superMember

    override fun getSuperMemberBackground(): String = bgImg ?: ""

    override fun getSuperMemberTitle(): String = name ?: ""

    override fun getSuperMemberSubTitle(): String = price ?: ""
}
