package homeview;

import com.norlebex.greenway.system.service.IAudioData;

import ix.d_2;

/**
 * Single callback that is given the audio data to show.
 */
public interface AudioDisplayListener {
    void showAudio(@d_2 IAudioData audio);
}
