package com.norlebex.greenway.travels.event

/**
 * A row of my travel notes asks to delete the note with this id.
 */
data class DelTravelsEvent(val id: String)
