/*
 * Shows home-page banners in the cycling pager, one page per HomeResponse.Banner, each with an
 * image, title, subtitle and video marker. setData copies the list into bannerList and passes
 * bannerAdapter to setPagerAdapter. setPagerAdapter then calls getCount and getView for each page
 * it builds.
 */
package com.norlebex.greenway.widget.cycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.util3.ListUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.HomeResponse;
import com.norlebex.greenway.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import pager.PagerItemAdapter;

/**
 * 首页轮播
 */
public class HomeBannerViewPager extends CycleViewPager {

    /**
     * This view's own copy of the banners, read by bannerAdapter. It must be filled before
     * setPagerAdapter runs.
     */
    public List<HomeResponse.Banner> bannerList = new ArrayList<>();
    public PagerItemAdapter bannerAdapter = new PagerItemAdapter() {
        @Override
        public int getCount() {
            return bannerList.size();
        }

        @Override
        public View getView(int position) {
            View itemView =
                    LayoutInflater.from(context).inflate(R.layout.item_home_cycle_banner, viewPager,
                            false);
            // The keyed tag holds the page position. The base class sets the plain tag to the same
            // position for clicks.
            itemView.setTag(R.string.id, position);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);

            // A null entry leaves the inflated layout unchanged.
            HomeResponse.Banner banner = ListUtils.getItem(bannerList, position);
            if (banner != null) {
                AsyncImageView imageView = itemView.findViewById(R.id.item_home_banner_img);
                imageView.setUrl(banner.getImg());
                TextView titleTv = itemView.findViewById(R.id.item_home_banner_title_tv);
                titleTv.setText(banner.getTitle());
                TextView subTv = itemView.findViewById(R.id.item_home_banner_subtitle_tv);
                subTv.setText(banner.getSubTitle());
                AppCompatImageView videoTagIv = itemView.findViewById(R.id.item_home_banner_video_aiv);
                // The play marker is shown only for video banners. Otherwise it is set to GONE and
                // takes no space.
                videoTagIv.setVisibility(banner.isVideo() ? View.VISIBLE : View.GONE);
            }
            return itemView;
        }
    };

    public HomeBannerViewPager(Context context) {
        super(context);
    }

    public HomeBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null or empty list only hides the view and keeps the old banners. Otherwise the pages,
     * dots and auto play are rebuilt. The indicator drawable is set first because setPagerAdapter
     * builds the dots.
     */
    public void setData(List<HomeResponse.Banner> list) {
        if (list != null && list.size() > 0) {
            setVisibility(View.VISIBLE);
            this.bannerList.clear();
            this.bannerList.addAll(list);
            
            setIndicatorResId(R.drawable.common_indicator_selector);
            setPagerAdapter(bannerAdapter);
        } else {
            setVisibility(View.GONE);
        }
    }
}
