package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.member.adapter.IPrivilege
import com.norlebex.greenway.member.widget.ISimpleTab
import java.io.Serializable

/**
 * A privilege of one grade with its full description (HTML in remark); state 1 means the member
 * has unlocked it.
 */
@Keep
data class BenefitDetail(
    val icon: String = "",
    override val id: String = "",
    val name: String = "",
    override val state: Int = 0,
    val remark: String? = null
) : IPrivilege, ISimpleTab, Serializable {
    override val imageUrl: String
        get() = icon
    override val privilegeName: String
        get() = name
    override val tabName: String
        get() = name
    override val isLock: Boolean
        get() = state != 1
}
