/*
 * Shows a horizontally paged set of route cards, one MapLineItemView per non-null MapItemData,
 * with an indicator image that changes for the first, middle and last page. setData builds the
 * cards and picks the starting page, and the pager callbacks then keep selectPosition and
 * currentLineView pointing at the visible card. Marker clicks go down into currentLineView through
 * onMarkerItemClick. Audio taps and settled page changes go up to the MapLineListener. Views from
 * the inflated layout are reached through getCachedView, which memoizes findViewById.
 */
package com.norlebex.greenway.ixrovex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Audio;
import com.norlebex.greenway.network.model.MapItemData;
import com.norlebex.greenway.widget.ViewPagerEx;

import java.util.ArrayList;
import java.util.HashMap;

import app.util3.ListUtils;

import app.ixrovex.MapLineItemPagerAdapter;

import com.norlebex.greenway.R;

import map.guide.AudioSelectListener;
import map.guide.MapLineListener;

/**
 * 游览页面线路(路线)界面
 */
public final class MapLineContentView extends RelativeLayout implements ViewPager.OnPageChangeListener, AudioSelectListener {

    /**
     * Pager adapter created once in the constructor and given a new card list on each setData.
     */
    public MapLineItemPagerAdapter adapter;
    /**
     * Cards in page order, rebuilt on each setData; its indexes are pager positions, which differ
     * from input list indexes when that list holds null entries.
     */
    public final ArrayList<MapLineItemView> viewList = new ArrayList<>();
    /**
     * Shared MATCH_PARENT params applied to every card so each card fills a whole page.
     */
    public ViewGroup.LayoutParams layoutParams;
    /**
     * Pager position last set or reported; used to suppress a repeat onLineSelected call when a
     * scroll settles on the page already shown.
     */
    public int selectPosition;
    /**
     * Number of cards, used by onPageSelected to detect the last page.
     */
    public int itemCount;

    /**
     * Card on the visible page, or null when there are no cards; it receives marker clicks and
     * supplies the data passed to the listener.
     */
    public MapLineItemView currentLineView;
    public MapLineListener listener;

    public MapLineContentView(Context context) {
        this(context, null);
    }

    public MapLineContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapLineContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the layout's children children of this view, where getCachedView
        // finds them.
        LayoutInflater.from(context).inflate(R.layout.view_map_line_content, this, true);
        ((AppCompatImageView)getCachedView(R.id.view_map_line_indicate)).setImageResource(R.drawable.ic_guide_indicate_start);
        this.adapter = new MapLineItemPagerAdapter();
        ((ViewPagerEx)getCachedView(R.id.view_map_line_ViewPager)).setAdapter(this.adapter);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewPagerEx)getCachedView(R.id.view_map_line_ViewPager)).addOnPageChangeListener((ViewPager.OnPageChangeListener) this);
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<MapItemData> list, int selectPos){
        // A null or empty list only hides this view; the previous cards, adapter contents and
        // selection stay as they were.
        if (list != null && !list.isEmpty()){
            setVisibility(View.VISIBLE);
            ((AppCompatImageView)getCachedView(R.id.view_map_line_indicate)).setVisibility((list.size() > 1 ? View.VISIBLE : View.GONE));

            // Null entries are skipped below, so the card list can be shorter than the input list.
            this.viewList.clear();
            for (MapItemData dataItem : list){
                if (dataItem != null){
                    MapLineItemView itemView = new MapLineItemView(this.getContext());
                    itemView.setLayoutParams(layoutParams);
                    itemView.initData(dataItem);
                    // The data is kept as the tag so the page callbacks and onAudioSelected can
                    // read it back from the card.
                    itemView.setTag(dataItem);
                    // Each card reports audio taps to this view, which forwards them in
                    // onAudioSelected.
                    itemView.setOnLineItemClickListener(this);
                    this.viewList.add(itemView);
                }
            }

            this.itemCount = this.viewList.size();
            this.adapter.setViews(this.viewList);
            // Resets to the first page, or to the page of selectPos when it is in range.
            // onPageScrollStateChanged compares against selectPosition, so a settle on the shown
            // page reports nothing.
            this.selectPosition = 0;
            this.currentLineView = ListUtils.getOrNull(this.viewList, 0);
            // selectPos indexes the input list including nulls, so the loop subtracts one for each
            // null before it to get the card index. Example: with [A, null, B] and selectPos 2,
            // one null comes before it, so page is 1, which is B's card.
            if (selectPos >= 0 && selectPos < list.size()){
                int page = selectPos;
                for (int i = 0; i < selectPos; i++){
                    if (list.get(i) == null){
                        page--;
                    }
                }
                ViewPagerEx pager = (ViewPagerEx)getCachedView(R.id.view_map_line_ViewPager);
                // The page is set without animation, and selectPosition is then read back from the
                // pager rather than taken from page.
                pager.setCurrentItem(page, false);
                this.selectPosition = pager.getCurrentItem();
                this.currentLineView = ListUtils.getOrNull(this.viewList, this.selectPosition);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 地图marker点击
     */
    public void onMarkerItemClick(Audio data, int position){
        // Ignored when no card is shown; otherwise the position is passed to the card as its audio
        // index.
        if (this.currentLineView != null){
            this.currentLineView.updateSelection(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only a change to SCROLL_STATE_IDLE on a page other than selectPosition counts. Dragging
        // and settling states, and a swipe that snaps back, report nothing.
        int position = ((ViewPagerEx)getCachedView(R.id.view_map_line_ViewPager)).getCurrentItem();
        if (state == ViewPager.SCROLL_STATE_IDLE && this.selectPosition != position){
            this.selectPosition = ((ViewPagerEx)getCachedView(R.id.view_map_line_ViewPager)).getCurrentItem();
            this.currentLineView = ListUtils.getOrNull(this.viewList, this.selectPosition);

            // The card's tag holds its MapItemData, and getSelectPos gives the audio index
            // currently highlighted in that card.
            Object object = (this.currentLineView != null ? this.currentLineView.getTag() : null);
            Integer selectPos = (this.currentLineView != null ? this.currentLineView.getSelectPos() : null);
            if (object != null && object instanceof MapItemData && selectPos != null && this.listener != null){
                this.listener.onLineSelected(this.selectPosition, ((MapItemData)object), selectPos);
            }
        }
    }

    @Override
    public void onPageSelected(int pos) {
        // Picks the indicator for the first, last or middle page; with a single card, page 0 takes
        // the start image even though it is also the last page.
        if (pos == 0){
            ((AppCompatImageView)getCachedView(R.id.view_map_line_indicate)).setImageResource(R.drawable.ic_guide_indicate_start);
        } else if (pos == this.itemCount - 1){
            ((AppCompatImageView)getCachedView(R.id.view_map_line_indicate)).setImageResource(R.drawable.ic_guide_indicate_end);
        } else {
            ((AppCompatImageView)getCachedView(R.id.view_map_line_indicate)).setImageResource(R.drawable.ic_guide_indicate_middle);
        }
    }

    /**
     * 设置监听
     */
    public void setOnMapLineContentViewListener(MapLineListener listener){
        this.listener = listener;
    }

    @Override
    public void onAudioSelected(Audio item, int position) {
        // Reads the line data from currentLineView's tag; nothing is sent when there is no visible
        // card or no listener.
        Object object = (this.currentLineView != null ? this.currentLineView.getTag() : null);
        if (object != null && object instanceof MapItemData && this.listener != null){
            this.listener.onLineItemClick(((MapItemData)object), item, position);
        }
    }

    /**
     * Raw map from view id to the View found for it, created on the first lookup.
     */
    public HashMap viewCache;

    /**
     * 缓存 findViewById 的结果
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View exists = (View) this.viewCache.get(id);
        // A failed lookup stores null, so the same id is searched again on the next call.
        if (exists == null) {
            exists = findViewById(id);
            this.viewCache.put(id, exists);
        }
        return exists;
    }

    /**
     * Empties the cache so that later lookups call findViewById again.
     */
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
