package com.norlebex.greenway.member.adapter

/**
 * One member privilege as the privilege lists show it: id, picture, name and whether the member
 * has unlocked it (state 1 means unlocked).
 */
interface IPrivilege {
    val id: String
    val imageUrl: String
    val privilegeName: String
    val state: Int
    val isLock: Boolean
}
