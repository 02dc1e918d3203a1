package com.norlebex.greenway.travels.event

import com.norlebex.greenway.network.model.TypeVoItem

/**
 * The topic picked for the note being written.
 */
data class PartakeTravelsEvent(val data: TypeVoItem)
