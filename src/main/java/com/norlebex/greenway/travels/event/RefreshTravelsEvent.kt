package com.norlebex.greenway.travels.event

/**
 * A travel note was saved with this state (0 published, 1 draft): the lists reload.
 */
data class RefreshTravelsEvent(val state: Int)
