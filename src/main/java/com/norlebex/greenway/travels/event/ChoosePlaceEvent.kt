package com.norlebex.greenway.travels.event

import com.norlebex.greenway.network.model.ScenicList

/**
 * The place (scenic area) picked for the note being written.
 */
data class ChoosePlaceEvent(val data: ScenicList)
