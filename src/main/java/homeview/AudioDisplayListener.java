/*
 * Callback that receives an audio data item to display.
 */
package homeview;

import com.norlebex.greenway.system.service.IAudioData;

import org.jetbrains.annotations.NotNull;

public interface AudioDisplayListener {
    void showAudio(@NotNull IAudioData audio);
}
