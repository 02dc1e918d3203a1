package com.norlebex.greenway.video.manager;

/** The controller's buttons and gestures, handled by the MediaPlayerView that holds it. */
public interface MediaControllerListener {
    void onStartPlay();

    /** Start was tapped while not on Wi-Fi. */
    void onStartPlayOnMobile();

    void onBackClick();

    void onFullScreenClick();

    void onReplayClick();

    void onShareClick();

    void onSeekTo(long position);

    void onBrightnessChanged();

    void onControllerVisibilityChanged(boolean visible);
}
