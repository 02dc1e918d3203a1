package com.norlebex.greenway.travels

/**
 * A travel note changed: the detail screen reports its new view count (look) for the note id, and
 * a comment posted on a note is reported without either. Lists patch the row they opened, or
 * reload.
 */
data class TravelsModifyEvent(val look: Int? = null, val id: String? = null)
