package com.norlebex.greenway.system.service;

import java.io.Serializable;

/**
 * What MusicService plays: a title and the addresses of its woman-voice and man-voice recordings
 * (either may be empty). Passed to the service as the "MUSIC_SERVICE_AUDIO" extra, hence Serializable.
 */
public interface IAudioData extends Serializable {

    String getTitleName();

    String getWomanAudio();

    String getManAudio();
}
