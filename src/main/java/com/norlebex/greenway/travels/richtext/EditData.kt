package com.norlebex.greenway.travels.richtext

/**
 * One block of a travel note's body: text (type -1, inputStr), a picture (type 0) or a video
 * (type 1) at filePath, a local path or an uploaded url.
 */
data class EditData(
    var inputStr: String? = "",
    var filePath: String? = "",
    var type: Int? = -1
)
