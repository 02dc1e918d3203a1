/*
 * Compares audio items by their woman audio, man audio and title values. It uses that match to
 * decide whether a map layout is shown again for the item AudioDataHolder currently holds.
 */
package app.audio;

import app.system.audio.AudioDataHolder;

import com.norlebex.greenway.guide.view.MapAudioLayout;
import com.norlebex.greenway.system.service.IAudioData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioUtilsKt {
    /**
     * Delegates unchanged. Both arguments must be non-null, since their getters are called
     * directly.
     */
    public static final boolean isSameAudio(IAudioData data, IAudioData other) {
        return isSameAudioFields(data, other);
    }

    public static final boolean isSameAudioFields(IAudioData data, IAudioData other) {
        return Intrinsics.areEqual(data.getWomanAudio(), other.getWomanAudio()) && Intrinsics.areEqual(data.getManAudio(), other.getManAudio()) && Intrinsics.areEqual(data.getTitleName(), other.getTitleName());
    }

    public static final void refreshAudioLayout(@NotNull MapAudioLayout layout, @Nullable IAudioData data) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        IAudioData current = AudioDataHolder.INSTANCE.getAudioData();
        // Does nothing when no item is held, when data is null or when data differs from the held
        // item. On a match the layout shows data with false as its second argument.
        if (current != null && data != null && isSameAudioFields(data, current)) {
            layout.show(data, false);
        }

    }
}
