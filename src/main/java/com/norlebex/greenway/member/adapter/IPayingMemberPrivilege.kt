package com.norlebex.greenway.member.adapter

/**
 * A privilege as the paying-member card shows it: icon and name only.
 */
interface IPayingMemberPrivilege {
    val payingMemberIcon: String
    val payingMemberName: String
}
