/*
 * Shows a looping pager of images loaded from a list of URL strings, using the cycling, indicator
 * and auto-play behaviour of CycleViewPager. setData copies the URLs into imageUrls and hands
 * pagerAdapter to setPagerAdapter, which calls getCount and then getView for each page it builds.
 * Scale type and corner radius are read inside getView, so they must be set before setData for the
 * built pages to use them.
 */
package com.norlebex.greenway.widget.cycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util3.DrawableUtils;
import app.util3.ListUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import pager.PagerItemAdapter;

public class CycleImageViewPager extends CycleViewPager {
    
    /**
     * Holds this view's own copy of the caller's URLs. getCount and getView read it, so it must be
     * filled before setPagerAdapter runs.
     */
    public List<String> imageUrls = new ArrayList<>();
    public int roundCornerRadius = 5;
    public ImageView.ScaleType defaultScaleType = ImageView.ScaleType.FIT_XY;
    public PagerItemAdapter pagerAdapter = new PagerItemAdapter() {
        @Override
        public int getCount() {
            // The page count equals the URL count, and setPagerAdapter uses it to choose the
            // one-page, two-page or many-page build.
            return imageUrls.size();
        }
        
        @Override
        public View getView(int position) {
            View itemView =
                    LayoutInflater.from(context).inflate(R.layout.view_cycle_image, viewPager,
                            false);
            // The keyed tag holds the page position. addPageView in the base class later sets the
            // plain tag to the same position, which is the one onClick reads.
            itemView.setTag(R.string.id, position);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);
            AsyncImageView imageView =
                    itemView.findViewById(R.id.view_cycle_img);
            imageView.setScaleType(defaultScaleType);
            // A radius of zero or less leaves the image corners as they are. A positive radius is
            // in dp, so 5 becomes dpToPxInt(5) pixels. Either branch loads the URL at this
            // position.
            if (roundCornerRadius > 0) {
                imageView.setRoundedCornerRadius(DrawableUtils.dpToPxInt(roundCornerRadius));
                imageView.setUrl(ListUtils.getItem(imageUrls, position));
            } else {
                imageView.setUrl(ListUtils.getItem(imageUrls, position));
            }
            return itemView;
        }
    };
    
    public CycleImageViewPager(Context context) {
        super(context);
    }
    
    public CycleImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * A static accessor that returns the stored dp radius, not pixels.
     */
    public static int getRoundCornerRadius(CycleImageViewPager self) {
        return self.roundCornerRadius;
    }
    
    /**
     * A null or empty list only hides the view and keeps the earlier URLs. Otherwise the list is
     * copied and the pages, dots and auto play are rebuilt. The indicator drawable is set first
     * because setPagerAdapter creates the dots.
     */
    public void setData(List<String> imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0) {
            setVisibility(View.VISIBLE);
            this.imageUrls.clear();
            this.imageUrls.addAll(imageUrls);
            
            setIndicatorResId(R.drawable.common_indicator_selector);
            setPagerAdapter(pagerAdapter);
        } else {
            setVisibility(View.GONE);
        }
    }
    
    public void setDefaultImageScaleType(ImageView.ScaleType scaleType) {
        defaultScaleType = scaleType;
    }
    
    public void setRoundConnerRadius(int radius) {
        // The stored value is in dp; pages convert it with dpToPxInt when built.
        roundCornerRadius = radius;
    }
    
}
