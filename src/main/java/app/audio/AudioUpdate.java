/*
 * Immutable snapshot of playback state: whether audio is playing, a time string, a progress value
 * and a close flag, the last three nullable. copy builds a new instance. copy$default takes a
 * field from the source when its mask bit is set. equals, hashCode, toString and the componentN
 * methods all use the order isPlay, formatTime, process, isClose, which is also the constructor's
 * parameter order.
 */
package app.audio;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioUpdate {
    @Nullable
    public final String formatTime;
    @Nullable
    public final Integer process;
    /**
     * A primitive, so unlike the other three fields it always has a value and can never be left
     * unset.
     */
    public final boolean isPlay;
    @Nullable
    public final Boolean isClose;

    @Nullable
    public final String getFormatTime() {
        return this.formatTime;
    }

    @Nullable
    public final Integer getProcess() {
        return this.process;
    }

    @Nullable
    public final Boolean getIsClose() {
        return this.isClose;
    }

    public final boolean getIsPlay() {
        return this.isPlay;
    }

    public AudioUpdate(boolean isPlay, @Nullable String formatTime, @Nullable Integer process, @Nullable Boolean isClose) {
        this.isPlay = isPlay;
        this.formatTime = formatTime;
        this.process = process;
        this.isClose = isClose;
    }

    /**
     * Mask bits 1, 2, 4 and 8 map to isPlay, formatTime, process and isClose, and a set bit keeps
     * the source value. Example: mask 1 gives a copy with the passed time, progress and close flag
     * but the original isPlay.
     */
    public static AudioUpdate copy$default(AudioUpdate audioUpdate, boolean isPlay, String formatTime, Integer process, Boolean isClose, int mask, Object o) {
        return audioUpdate.copy((mask & 1) != 0 ? audioUpdate.isPlay : isPlay, (mask & 2) != 0 ? audioUpdate.formatTime : formatTime, (mask & 4) != 0 ? audioUpdate.process : process, (mask & 8) != 0 ? audioUpdate.isClose : isClose);
    }

    public final boolean component1() {
        return this.isPlay;
    }

    @Nullable
    public final String component2() {
        return this.formatTime;
    }

    @Nullable
    public final Integer component3() {
        return this.process;
    }

    @Nullable
    public final Boolean component4() {
        return this.isClose;
    }

    @NotNull
    public final AudioUpdate copy(boolean isPlay, @Nullable String formatTime, @Nullable Integer process, @Nullable Boolean isClose) {
        return new AudioUpdate(isPlay, formatTime, process, isClose);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof AudioUpdate) {
                AudioUpdate other = (AudioUpdate) o;
                if (this.isPlay != other.isPlay || !Intrinsics.areEqual(this.formatTime, other.formatTime) || !Intrinsics.areEqual(this.process, other.process) || !Intrinsics.areEqual(this.isClose, other.isClose)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean play = this.isPlay;
        // true counts as 1 here, not Boolean's 1231, so isPlay adds only 0 or 1 before the fold.
        int playHash = play ? 1 : 0;

        int result = playHash * 31;
        String time = this.formatTime;
        // Starts at 0 so that a null isClose adds nothing to the final sum.
        int closeHash = 0;
        int fieldHash;
        if (time != null) {
            fieldHash = time.hashCode();
        } else {
            fieldHash = 0;
        }

        // Each step adds a field hash, then multiplies by 31. Example with isPlay true and every
        // other field null: 1*31 = 31, then 31*31 = 961, then 961*31 = 29791, plus 0 gives 29791.
        result = (result + fieldHash) * 31;
        Integer progress = this.process;
        if (progress != null) {
            fieldHash = progress.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        Boolean close = this.isClose;
        if (close != null) {
            closeHash = close.hashCode();
        }

        return result + closeHash;
    }

    @NotNull
    @Override
    public String toString() {
        return "AudioUpdate(isPlay=" + this.isPlay + ", formatTime=" + this.formatTime + ", process=" + this.process + ", isClose=" + this.isClose + ")";
    }
}
