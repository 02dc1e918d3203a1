/*
 * Builds each page of VideoPicturePreviewView from the preview's banner list, which it reads on
 * every call rather than copying. Each page holds an image view and a media player, and the banner
 * type decides which of them is visible. The player on the selected page is handed back to the
 * preview as its current player.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.norlebex.greenway.R;
import com.norlebex.greenway.photo.CommonModelBanner;
import com.norlebex.greenway.video.manager.MediaPlayerView;
import com.norlebex.greenway.widget.cycleview.BaseCyclePagerAdapter;

import java.util.List;

/**
 * 这个是继承自BaseCyclePagerAdapter的子类，是相当于为VideoPicturePreviewView提供的适配器
 */
public final class PreviewPagerAdapter extends BaseCyclePagerAdapter {
    public final VideoPicturePreviewView getPreviewView() {
        return previewView;
    }

    private final VideoPicturePreviewView previewView;

    private final Context context;

    @Override
    public View getView(int position) {
        // The pager is passed only as the parent for layout params; the view is not attached here.
        View itemView = LayoutInflater
                .from(this.context)
                .inflate (R.layout.item_video_picture_preview, previewView.getViewPager(), false);
        itemView.setTag (R.string.id, position);
        // Each page fills the pager.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        List<CommonModelBanner> bannerList = previewView.getBannerList();
        // An out-of-range position gives no banner, and the page comes back with no image, player
        // or listeners set up.
        CommonModelBanner banner = position >= 0 && position < bannerList.size() ? bannerList.get(position) : null;
        if (banner != null) {
            PhotoView imageView = itemView.findViewById(R.id.item_video_picture_preview_img);
            if (imageView != null) {
                // The image is loaded for every banner, video banners included.
                Glide.with (imageView).asBitmap ().load (banner.getImageUrl()).into (new BitmapTarget (imageView));
                // 0 and 8 are View.VISIBLE and View.GONE, so only image banners show the picture.
                imageView.setVisibility (
                        "image".equals (banner.getType()) ? 0 : 8);
                imageView.setOnClickListener (new BannerClickListener(banner, itemView, this, position));
            }

            MediaPlayerView mediaPlayerView = itemView.findViewById(R.id.item_video_picture_preview_media_player);
            if (mediaPlayerView != null) {
                // Every banner's player gets both its video URL and its image URL; the last
                // argument is true only on the selected page.
                mediaPlayerView.playVideoWithImage(banner.getVideoUrl(), "", banner.getImageUrl(),
                        false, false, true,
                        false, false,
                        previewView.getSelectedIndex() == position);

                mediaPlayerView.setVisibility("video".equals (banner.getType()) ? View.VISIBLE : View.GONE);
                // The selected page's player becomes the preview's current player as soon as the
                // page is built.
                if (previewView.getSelectedIndex() == position) {
                    previewView.setMediaPlayerView (mediaPlayerView);
                }
                mediaPlayerView.setOnIMediaPlayerViewListener(new MediaPlayerListener(mediaPlayerView,
                        banner, itemView, this, position));
            }
        }

        return itemView;
    }

    @Override
    public int getCount() {
        return previewView.getBannerList().size();
    }

    public PreviewPagerAdapter(VideoPicturePreviewView previewView, Context context) {
        this.previewView = previewView;
        this.context = context;
    }
}
