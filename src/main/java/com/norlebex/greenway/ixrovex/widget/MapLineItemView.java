/*
 * Renders one route card: a title, a stop count, optional distance and duration texts that each
 * have a divider, and a horizontal list of Audio items. initData fills the card from a MapItemData
 * and hides it when there are no items. The highlighted index selectPos is set on two paths.
 * updateSelection is driven from outside by marker clicks, and click is driven by taps in the
 * list. Only taps are reported to the AudioSelectListener. Child views are reached through
 * getCachedView, which memoizes findViewById.
 */
package com.norlebex.greenway.ixrovex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.ixrovex.model.SafeLinearLayoutManager;
import com.norlebex.greenway.network.model.Audio;
import com.norlebex.greenway.network.model.MapItemData;

import java.util.ArrayList;
import java.util.HashMap;

import app.util3.AppUtils;
import app.util3.DrawableUtils;
import app.util3.ListUtils;

import app.ixrovex.AudioListAdapter;

import com.norlebex.greenway.R;

import map.guide.AudioSelectListener;

public final class MapLineItemView extends LinearLayout implements OnItemClickListener {

    /**
     * Copy of the current route's items; the adapter is given this list, and click looks items up
     * in it by position.
     */
    public ArrayList<Audio> audioList = new ArrayList<>();
    public AudioListAdapter adapter;

    /**
     * Index of the highlighted item, starting at 0; initData does not reset it.
     */
    public int selectPos;

    public AudioSelectListener listener;

    public MapLineItemView(Context context) {
        this(context, null);
    }

    public MapLineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapLineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        // attachToRoot true makes the inflated children direct children of this card, where
        // getCachedView looks them up.
        LayoutInflater.from(context).inflate(R.layout.view_map_line_item, this, true);

        LinearLayoutManager manager = new SafeLinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        ((RecyclerView)getCachedView(R.id.map_line_item_recycleview)).setLayoutManager(manager);
        ((RecyclerView)getCachedView(R.id.map_line_item_recycleview)).setHasFixedSize(true);
        ((RecyclerView)getCachedView(R.id.map_line_item_recycleview)).setNestedScrollingEnabled(false);
        // 20 dp converted to pixels, passed as the third argument of the item decoration.
        int margin = (int) DrawableUtils.dpToPx(20.0F);
        ((RecyclerView)getCachedView(R.id.map_line_item_recycleview)).addItemDecoration(new HorizontalItemDecoration(0,0,margin,0));
        selectPos = 0;
        // The adapter is built with the RecyclerView and gets this card as its item click listener
        // before it is attached.
        adapter = new AudioListAdapter(((RecyclerView)getCachedView(R.id.map_line_item_recycleview)));
        if (adapter != null){
            adapter.setOnItemClickListener(this);
        }
        ((RecyclerView)getCachedView(R.id.map_line_item_recycleview)).setAdapter(this.adapter);

    }

    /**
     * 设置数据
     */
    public void initData(MapItemData data){
        // Cleared before the new data is checked, so a missing or empty poi list leaves audioList
        // empty and the card hidden with its old texts.
        this.audioList.clear();
        ArrayList<Audio> list = (data != null ? data.getPois() : null);
        if (list != null && !list.isEmpty()){
            this.audioList.addAll(list);
        } else {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        ((TextView)getCachedView(R.id.map_line_item_title_tv)).setText(data.getName());
        ((TextView)getCachedView(R.id.map_line_item_count_tv)).setText(AppUtils.getStringFormat(R.string.map_line_cnt, new Object[]{list.size()}));
        // Distance goes through a format string and time is shown as given; each text hides itself
        // and its divider line when it is empty.
        initTextData(((TextView)getCachedView(R.id.map_line_item_distance_tv)), AppUtils.getStringFormat(R.string.map_line_distance, new Object[]{data.getDistance()}), getCachedView(R.id.map_line_item_line1));
        initTextData(((TextView)getCachedView(R.id.map_line_item_time_tv)), data.getTime_len(), getCachedView(R.id.map_line_item_line2));

        if (this.adapter != null){
            this.adapter.setData(this.audioList);
        }
    }

    /**
     * 地图marker点击
     */
    public void updateSelection(int position){
        // Unlike click, this changes only the scroll position and highlight and notifies no
        // listener.
        this.selectPos = position;
        ((RecyclerView)getCachedView(R.id.map_line_item_recycleview)).scrollToPosition(this.selectPos);
        if (this.adapter != null){
            this.adapter.setSelectedIndex(this.selectPos);
        }
        if (this.adapter != null){
            // notifyDataSetChanged redraws every row, so the old highlight is cleared and the new
            // one is drawn.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void click(BaseViewHolder holder, int position) {
        // getOrNull turns an out-of-range position into null, so such a tap changes nothing.
        Audio audio = ListUtils.getOrNull(this.audioList, position);
        if (audio != null){
            this.selectPos = position;
            if (this.adapter != null){
                this.adapter.setSelectedIndex(position);
            }
            if (this.adapter != null){
                this.adapter.notifyDataSetChanged();
            }
            if (this.listener != null){
                // Reported after the highlight is updated; MapLineContentView receives the call
                // when it is the listener.
                this.listener.onAudioSelected(audio, position);
            }
        }
    }

    /**
     * 设置监听
     */
    public void setOnLineItemClickListener(AudioSelectListener listener){
        this.listener = listener;
    }

    /**
     * Read by MapLineContentView when a page settles, to report which item is highlighted.
     */
    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    /**
     * Shows txt and its divider, or hides both when txt is null or empty, so a divider is never
     * left without its text.
     */
    private void initTextData(TextView textView, String txt, View lineView){
        if (!TextUtils.isEmpty(txt)){
            textView.setVisibility(View.VISIBLE);
            textView.setText(txt);
            lineView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            lineView.setVisibility(GONE);
        }
    }


    /**
     * Map from view id to the View found under this card, created on the first lookup.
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
        // A null result is stored as well, so that id is looked up again on the next call.
        if (exists == null) {
            exists = findViewById(id);
            this.viewCache.put(id, exists);
        }
        return exists;
    }

    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
