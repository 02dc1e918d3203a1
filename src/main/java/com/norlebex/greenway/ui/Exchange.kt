package com.norlebex.greenway.ui

import com.norlebex.greenway.network.model.ScenicList

/**
 * One row of the scenic area picker: a letter header ([type] true, the letter in [name]) or the
 * scenic areas filed under it ([type] false, in [names]).
 */
class Exchange {
    var type: Boolean = false
    var name: String? = null
    var names: ArrayList<ScenicList>? = null
}
