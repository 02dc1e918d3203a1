/*
 * One membership benefit that serves as privilege, tab and paying-member item through getters over
 * the same two fields: icon supplies every image property and name every name property.
 */
package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.member.adapter.IPayingMemberPrivilege
import com.norlebex.greenway.member.adapter.IPrivilege
import com.norlebex.greenway.member.widget.ISimpleTab
import java.io.Serializable

@Keep
data class Benefit(
    // 权益图片
    val icon: String,
    // 权益项ID
    override val id: String,
    // 权益项名称
    val name: String,
    // 排序序号
    val sort: String,
    // 权益项会员领取状态，1 表示已解锁
    override val state: Int,
    // 权益项详情描述备注
    val remark: String
) : IPrivilege, ISimpleTab, IPayingMemberPrivilege, Serializable {
    override val imageUrl: String
        get() = icon

    override val tabName: String
        get() = name

    override val privilegeName: String
        get() = name

    override val payingMemberIcon: String
        get() = icon

    override val payingMemberName: String
        get() = name

    /**
     * Any state other than 1 counts as locked, so a state of 0 or 2 gives true.
     */
    override val isLock: Boolean
        get() = state != 1
}
