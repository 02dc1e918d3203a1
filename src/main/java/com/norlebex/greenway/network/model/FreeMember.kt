package com.norlebex.greenway.network.model

import app.comment.FreeMemberInfo

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One free grade in the grade rules: its name, icon, the growth value it needs and whether it is
 * the member's current grade.
 */
@Keep
data class FreeMember(
    val id: String? = null,
    val name: String? = null,
    val icon: String? = null,
    val gradeNum: Int = 0,
    val currentLevel: Boolean = false,
    val benefits: List<Benefit>? = null
) : Serializable, FreeMemberInfo {
    // the grade card of the grade rules
    override fun isCurrentFreeMemberLevel(): Boolean = currentLevel

    override fun getFreeMemberBackground(): String = ""

    override fun getFreeMemberIcon(): String = icon ?: ""

    override fun getFreeMemberName(): String = name ?: ""
}
