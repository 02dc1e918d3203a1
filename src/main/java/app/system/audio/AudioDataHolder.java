package app.system.audio;

import com.norlebex.greenway.system.service.IAudioData;

import nullness.MaybeNull;

public final class AudioDataHolder {
    @MaybeNull
    public static IAudioData audioData;
    public static final int typeCode = 274;
    public static final AudioDataHolder INSTANCE = new AudioDataHolder();

    /**
     * Both accessors lock on INSTANCE. Reading or writing the static field directly bypasses that
     * lock.
     */
    @MaybeNull
    public final synchronized IAudioData getAudioData() {
        return audioData;
    }

    public final synchronized void setAudioData(@MaybeNull IAudioData value) {
        audioData = value;
    }
}
