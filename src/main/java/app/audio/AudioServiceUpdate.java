/*
 * Holds one request to the audio side as four nullable flags: play switch, close, switch and
 * update. Instances are immutable, and copy always returns a new object. The second set of getters
 * returns the same four fields under other names, so either set reads identical values. equals,
 * hashCode and toString cover all four fields.
 */
package app.audio;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioServiceUpdate {

    /**
     * Each flag is a Boolean, not a boolean, so it can stay unset as null, which equals and
     * hashCode treat as distinct from false: null hashes to 0, Boolean.FALSE to 1237.
     */
    @Nullable
    public final Boolean playSwitch;
    @Nullable
    public final Boolean isClose;
    @Nullable
    public final Boolean isSwitch;
    @Nullable
    public final Boolean isUpdate;

    @Nullable
    public final Boolean getPlaySwitch() {
        return playSwitch;
    }

    @Nullable
    public final Boolean getIsSwitch() {
        return isSwitch;
    }

    @Nullable
    public final Boolean getIsUpdate() {
        return isUpdate;
    }

    @Nullable
    public final Boolean getIsClose() {
        return isClose;
    }

    // The names MusicService reads the request by: stop the service, toggle play/pause, switch
    // voice, report the current state.
    @Nullable
    public final Boolean getStopService() {
        return isClose;
    }

    /**
     * Like the two getters after it, this adds no state; it returns the same field as
     * getPlaySwitch and component1.
     */
    @Nullable
    public final Boolean getTogglePlay() {
        return playSwitch;
    }

    @Nullable
    public final Boolean getSwitchAudio() {
        return isSwitch;
    }

    @Nullable
    public final Boolean getRequestStatus() {
        return isUpdate;
    }

    public AudioServiceUpdate(@Nullable Boolean playSwitch, @Nullable Boolean isClose, @Nullable Boolean isSwitch, @Nullable Boolean isUpdate) {
        this.playSwitch = playSwitch;
        this.isClose = isClose;
        this.isSwitch = isSwitch;
        this.isUpdate = isUpdate;
    }

    /**
     * A set mask bit forces a field to null whatever was passed: bit 1 is playSwitch, 2 isClose, 4
     * isSwitch, 8 isUpdate; the marker is ignored. Example: mask 5 keeps only isClose and isUpdate
     * from the arguments.
     */
    public AudioServiceUpdate(Boolean playSwitch, Boolean isClose, Boolean isSwitch, Boolean isUpdate, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : playSwitch, (mask & 2) != 0 ? null : isClose, (mask & 4) != 0 ? null : isSwitch, (mask & 8) != 0 ? null : isUpdate);
    }

    public AudioServiceUpdate() {
        // Mask 15 sets all four bits, so every flag starts null.
        this(null, null, null, null, 15, null);
    }

    /**
     * Here a set bit keeps the source object's field instead of the argument. Example: mask 14
     * takes only playSwitch from the arguments and copies isClose, isSwitch and isUpdate from
     * audioServiceUpdate.
     */
    public static AudioServiceUpdate copy$default(AudioServiceUpdate audioServiceUpdate, Boolean playSwitch, Boolean isClose, Boolean isSwitch, Boolean isUpdate, int mask, Object o) {
        return audioServiceUpdate.copy((mask & 1) != 0 ? audioServiceUpdate.playSwitch : playSwitch, (mask & 2) != 0 ? audioServiceUpdate.isClose : isClose, (mask & 4) != 0 ? audioServiceUpdate.isSwitch : isSwitch, (mask & 8) != 0 ? audioServiceUpdate.isUpdate : isUpdate);
    }

    @Nullable
    public final Boolean component1() {
        return this.playSwitch;
    }

    @Nullable
    public final Boolean component2() {
        return this.isClose;
    }

    @Nullable
    public final Boolean component3() {
        return this.isSwitch;
    }

    @Nullable
    public final Boolean component4() {
        return this.isUpdate;
    }

    @NotNull
    public final AudioServiceUpdate copy(@Nullable Boolean playSwitch, @Nullable Boolean isClose, @Nullable Boolean isSwitch, @Nullable Boolean isUpdate) {
        return new AudioServiceUpdate(playSwitch, isClose, isSwitch, isUpdate);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The same instance gives true at once, and any object that is not an AudioServiceUpdate,
        // null included, gives false. Otherwise all four flags must match, and null equals only
        // null.
        if (this != o) {
            if (o instanceof AudioServiceUpdate) {
                AudioServiceUpdate other = (AudioServiceUpdate) o;
                if (!Intrinsics.areEqual(this.playSwitch, other.playSwitch) || !Intrinsics.areEqual(this.isClose, other.isClose) || !Intrinsics.areEqual(this.isSwitch, other.isSwitch) || !Intrinsics.areEqual(this.isUpdate, other.isUpdate)) {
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
        Boolean value = this.playSwitch;
        // Folds the four field hashes in declaration order, multiplying by 31 and counting null as
        // 0. Example: all null gives 0; only isUpdate set to true gives 1231, Boolean.TRUE's hash.
        int result = (((value != null ? value.hashCode() : 0) * 31 + (this.isClose != null ? this.isClose.hashCode() : 0)) * 31 + (this.isSwitch != null ? this.isSwitch.hashCode() : 0)) * 31;
        value = this.isUpdate;
        int updateHash = value != null ? value.hashCode() : 0;
        return result + updateHash;
    }

    @NotNull
    @Override
    public String toString() {
        // isSwitch and isUpdate print as switch and update, so the labels do not match the field
        // names one to one.
        return "AudioServiceUpdate(playSwitch=" + this.playSwitch + ", isClose=" + this.isClose + ", switch=" + this.isSwitch + ", update=" + this.isUpdate + ")";
    }
}
