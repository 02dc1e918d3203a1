// Stands in for ExoPlayer's playback parameters (com.google.android.exoplayer2.PlaybackParameters): speed only.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);

    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
