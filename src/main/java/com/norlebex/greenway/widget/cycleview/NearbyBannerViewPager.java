/*
 * Shows nearby items in the cycling pager, one page per TabTypeImgItem, with its image, title and
 * content name as the subtitle. setData copies the list into itemList and hands itemAdapter to
 * setPagerAdapter, which builds the pages through getCount and getView.
 */
package com.norlebex.greenway.widget.cycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util3.ListUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.TabTypeImgItem;
import com.norlebex.greenway.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import pager.PagerItemAdapter;

public class NearbyBannerViewPager extends CycleViewPager {

    /**
     * This view's own copy of the items, read by itemAdapter. It must be filled before
     * setPagerAdapter runs.
     */
    public List<TabTypeImgItem> itemList = new ArrayList<>();
    public PagerItemAdapter itemAdapter = new PagerItemAdapter() {
        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public View getView(int position) {
            View itemView =
                    LayoutInflater.from(context).inflate(R.layout.item_nearby_cycle_banner, viewPager,
                            false);
            // The keyed tag holds the page position. The base class sets the plain tag to the same
            // position for clicks.
            itemView.setTag(R.string.id, position);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);

            // A null entry leaves the inflated layout unchanged.
            TabTypeImgItem item = ListUtils.getItem(itemList, position);
            if (item != null) {
                // These lookups use the same view ids as the home banner, found in
                // item_nearby_cycle_banner.
                AsyncImageView imageView = itemView.findViewById(R.id.item_home_banner_img);
                imageView.setUrl(item.getImg());
                TextView titleTv = itemView.findViewById(R.id.item_home_banner_title_tv);
                titleTv.setText(item.getTitle());
                TextView subTv = itemView.findViewById(R.id.item_home_banner_subtitle_tv);
                subTv.setText(item.getContent_name());
            }
            return itemView;
        }
    };

    public NearbyBannerViewPager(Context context) {
        super(context);
    }

    public NearbyBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null or empty list only hides the view and keeps the old items. Otherwise the pages, dots
     * and auto play are rebuilt, with the indicator drawable set first.
     */
    public void setData(List<TabTypeImgItem> list) {
        if (list != null && list.size() > 0) {
            setVisibility(View.VISIBLE);
            this.itemList.clear();
            this.itemList.addAll(list);
            
            setIndicatorResId(R.drawable.common_indicator_selector);
            setPagerAdapter(itemAdapter);
        } else {
            setVisibility(View.GONE);
        }
    }
}
