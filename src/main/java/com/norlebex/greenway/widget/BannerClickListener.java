/*
 * Click handler for a preview page's image. It looks up the preview view's image click listener at
 * click time and calls it if one is set, so a listener registered after the page was built is
 * still reached.
 */
package com.norlebex.greenway.widget;

import android.view.View;

import com.norlebex.greenway.photo.CommonModelBanner;

public final class BannerClickListener implements View.OnClickListener {

    private final CommonModelBanner banner;
    private final View itemView;
    private final PreviewPagerAdapter adapter;
    private final int position;

    public final void onClick(View it) {
        VideoPicturePreviewView.ImageOnClickListener listener = adapter.getPreviewView().getImageOnClickListener();
        if (listener != null) {
            listener.onImageClick();
        }

    }

    public BannerClickListener(CommonModelBanner banner, View itemView, PreviewPagerAdapter adapter, int position) {
        this.banner = banner;
        this.itemView = itemView;
        this.adapter = adapter;
        this.position = position;
    }
}
