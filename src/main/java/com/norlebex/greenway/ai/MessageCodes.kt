package com.norlebex.greenway.ai

/** The messages the flower identification screen posts to its handler. */
object MessageCodes {
    /** A photo is being taken: the button is disabled and the animation runs. */
    @JvmStatic
    fun msgTakePhoto(): Int = 1

    /** Recognition answered with its result page (obj: the url). */
    @JvmStatic
    fun msgSuccess(): Int = 2

    /** Recognition failed (obj: the error code, -1 without network). */
    @JvmStatic
    fun msgFail(): Int = 3
}
