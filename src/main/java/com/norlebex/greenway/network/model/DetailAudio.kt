package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.system.service.IAudioData

/**
 * The audio guide of a detail page (scenic area, spot, green-road card): the addresses of its
 * man-voice and woman-voice recordings, either may be empty; [name] is set by the page to the
 * place's name before it is played.
 */
@Keep
data class DetailAudio(
    var name: String? = null,
    var voiceMan: String? = null,
    var voiceWoman: String? = null
) : IAudioData {
    override fun getTitleName(): String = name ?: ""
    override fun getWomanAudio(): String = voiceWoman ?: ""
    override fun getManAudio(): String = voiceMan ?: ""
}
