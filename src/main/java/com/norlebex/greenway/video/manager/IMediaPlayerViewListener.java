package com.norlebex.greenway.video.manager;

/** Screens that follow a MediaPlayerView's playback: its state and, if they want, its progress. */
public interface IMediaPlayerViewListener {
    void onPlayStateChanged(int state);

    default void onProgressChanged(int progress, int bufferedProgress, long currentPosition, long duration) {
    }
}
