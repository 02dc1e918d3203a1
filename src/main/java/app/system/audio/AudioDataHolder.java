/*
 * Keeps one process-wide IAudioData in a static field, read and written through synchronized
 * accessors on INSTANCE. The value may be null.
 */
package app.system.audio;

import com.norlebex.greenway.system.service.IAudioData;

import org.jetbrains.annotations.Nullable;

public final class AudioDataHolder {
    @Nullable
    public static IAudioData audioData;
    public static final int typeCode = 274;
    public static final AudioDataHolder INSTANCE = new AudioDataHolder();

    @Nullable
    public final synchronized IAudioData getAudioData() {
        return audioData;
    }

    public final synchronized void setAudioData(@Nullable IAudioData value) {
        audioData = value;
    }
}
