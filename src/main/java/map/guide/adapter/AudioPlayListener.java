/*
 * Callback interface that receives an audio item to be played.
 */
package map.guide.adapter;

import com.norlebex.greenway.system.service.IAudioData;

import org.jetbrains.annotations.NotNull;

public interface AudioPlayListener {

    void onPlayAudio(@NotNull IAudioData iAudioData);
}
