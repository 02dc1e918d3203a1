package com.norlebex.greenway.video.manager;

/** Told when the video's sound is switched on (true) or off (false). */
public interface IAudioPlayListener {
    void onAudioPlay(boolean playing);
}
