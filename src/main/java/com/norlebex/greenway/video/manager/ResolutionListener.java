package com.norlebex.greenway.video.manager;

/** Told the video's size once the player knows it. */
public interface ResolutionListener {
    void onVideoResolutionChange(int width, int height);
}
