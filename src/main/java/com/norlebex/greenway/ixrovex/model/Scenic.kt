package com.norlebex.greenway.ixrovex.model

/** The scenic area the guide tab shows: its id ("" before one is chosen) and its name. */
data class Scenic(var id: String, var name: String)
