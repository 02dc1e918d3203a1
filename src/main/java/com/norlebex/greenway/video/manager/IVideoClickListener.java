package com.norlebex.greenway.video.manager;

import android.view.View;

/** Told of every tap on the video area. */
public interface IVideoClickListener {
    void onVideoClick(View view);
}
