package com.norlebex.greenway.audio

/**
 * Speech recognition for web pages that ask to record (JsApi startRecord/endRecord). No speech
 * engine is bundled: a recording collects nothing and ends with an empty text.
 */
class ASRManager {

    private var recording = false

    fun start() {
        recording = true
    }

    /**
     * The recognised text of the recording just ended ("" without an engine).
     */
    fun stop(): String {
        recording = false
        return ""
    }

    fun isRecording(): Boolean = recording
}
