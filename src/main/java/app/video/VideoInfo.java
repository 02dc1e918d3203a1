/*
 * An immutable value holding a list position, whether the entry is a video, an optional playback
 * position and an optional mute flag. Equality and hashing cover all four fields. Copies are built
 * through the constructor, either from explicit values or with a bitmask that chooses which fields
 * keep the source's values.
 */
package app.video;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public final class VideoInfo {
    public final int position;
    public final boolean isVideo;
    @Nullable
    public final Long videoPosition;
    @Nullable
    public final Boolean isMute;

    public VideoInfo(int position, boolean isVideo, @Nullable Long videoPosition, @Nullable Boolean isMute) {
        this.position = position;
        this.isVideo = isVideo;
        this.videoPosition = videoPosition;
        this.isMute = isMute;
    }

    public final int getPosition() {
        return this.position;
    }

    /**
     * Returns the same value as getVideoPosition; getMuteObject and isVideoFlag likewise forward
     * to getMute and isVideo.
     */
    @Nullable
    public final Long getVideoPositionObject() {
        return getVideoPosition();
    }

    @Nullable
    public final Boolean getMuteObject() {
        return getMute();
    }

    public final boolean isVideoFlag() {
        return isVideo();
    }

    /**
     * Each mask bit that is set keeps the source's field and ignores the matching argument: 1 for
     * position, 2 for isVideo, 4 for videoPosition and 8 for isMute. Mask 5 keeps position and
     * videoPosition and takes isVideo and isMute from the arguments.
     */
    public static VideoInfo copy(VideoInfo videoInfo, int position, boolean isVideo, Long videoPosition, Boolean isMute, int mask, Object marker) {
        return videoInfo.copy((mask & 1) != 0? videoInfo.position: position, (mask & 2) != 0? videoInfo.isVideo: isVideo, (mask & 4) != 0? videoInfo.videoPosition: videoPosition, (mask & 8) != 0? videoInfo.isMute: isMute);
    }

    public final int component1() {
        return this.position;
    }

    @NotNull
    public final VideoInfo copy(int position, boolean isVideo, @Nullable Long videoPosition, @Nullable Boolean isMute) {
        return new VideoInfo(position, isVideo, videoPosition, isMute);
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    @Nullable
    public final Long getVideoPosition() {
        return this.videoPosition;
    }

    @Nullable
    public final Boolean getMute() {
        return this.isMute;
    }


    @Override
    public boolean equals(@Nullable Object o) {
        // The same reference is equal at once. Otherwise all four fields must match, and two null
        // values count as equal.
        if(this != o) {
            if(o instanceof VideoInfo) {
                VideoInfo other = (VideoInfo)o;
                if(this.position == other.position) {
                    if(this.isVideo == other.isVideo && Objects.equals(this.videoPosition, other.videoPosition) && Objects.equals(this.isMute, other.isMute)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }


    @Override
    public int hashCode() {
        // The fields are folded in order with factor 31, and nulls count as 0. For position 2,
        // video true and both values null: 62, then (62+1)*31=1953, then 1953*31=60543.
        int result = this.position * 31;
        int videoFlag = this.isVideo?1:0;
        result = (result + videoFlag) * 31;
        Long positionValue = this.videoPosition;
        int muteHash = 0;
        result = (result + (positionValue != null?positionValue.hashCode():0)) * 31;
        Boolean muteValue = this.isMute;
        if(muteValue != null) {
            muteHash = muteValue.hashCode();
        }

        result += muteHash;
        return result;
    }


    @NotNull
    @Override
    public String toString() {
        return "VideoInfoBean(position=" + this.position + ", isVideo=" + this.isVideo + ", videoPosition=" + this.videoPosition + ", isMute=" + this.isMute + ")";
    }
}
