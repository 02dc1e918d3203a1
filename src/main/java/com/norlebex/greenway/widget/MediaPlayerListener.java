/*
 * Listener attached to each page's media player. Progress updates fall through to the interface's
 * default handling, and any change of play state makes that player the preview view's current one.
 */
package com.norlebex.greenway.widget;

import android.view.View;

import com.norlebex.greenway.photo.CommonModelBanner;
import com.norlebex.greenway.video.manager.MediaPlayerView;

import com.norlebex.greenway.video.manager.IMediaPlayerViewListener;

public final class MediaPlayerListener implements IMediaPlayerViewListener{

    private final MediaPlayerView mediaPlayerView;
    private final CommonModelBanner banner;
    private final View itemView;
    private final PreviewPagerAdapter adapter;
    private final int position;

    @Override
    public void onProgressChanged(int progress, int bufferedProgress, long currentPosition, long duration) {
        IMediaPlayerViewListener.super.onProgressChanged(progress, bufferedProgress, currentPosition, duration);
    }

    @Override
    public void onPlayStateChanged(int state) {
        // This runs on every state change, so pause, destroy and page-change handling in the
        // preview act on whichever player changed state last.
        adapter.getPreviewView().setMediaPlayerView(mediaPlayerView);
    }

    public MediaPlayerListener(MediaPlayerView mediaPlayerView, CommonModelBanner banner, View itemView,
            PreviewPagerAdapter adapter, int position) {
        this.mediaPlayerView = mediaPlayerView;
        this.banner = banner;
        this.itemView = itemView;
        this.adapter = adapter;
        this.position = position;
    }
}
