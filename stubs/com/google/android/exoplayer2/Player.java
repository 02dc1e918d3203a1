// Stands in for ExoPlayer's player interface (com.google.android.exoplayer2.Player), which the registry does not
// serve: only the members the app's audio controls call. The app's MediaPlayer-backed implementation is
// greenway.audioplayer.MediaAudioPlayer.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Player events; every method does nothing unless overridden. */
    interface EventListener {
        default void onTimelineChanged(Timeline timeline, Object manifest) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }
    }

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    int getPlaybackState();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    PlaybackParameters getPlaybackParameters();

    Timeline getCurrentTimeline();

    int getCurrentWindowIndex();

    long getCurrentPosition();

    long getBufferedPosition();

    boolean isPlayingAd();

    long getContentPosition();
}
