/*
 * Callback for a selected Audio and its position; the audio is declared non-null.
 */
package map.guide;

import com.norlebex.greenway.network.model.Audio;

import org.jetbrains.annotations.NotNull;

public interface AudioSelectListener {
    void onAudioSelected(@NotNull Audio audio, int position);

}
