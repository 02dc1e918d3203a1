/*
 * Horizontal strip of video cards under a header title and arrow. The constructor inflates
 * R.layout.view_common_recycle_header into this layout, gives its RecyclerView a horizontal
 * LinearLayoutManager, spacing decoration and a VideoCardAdapter, and wires the arrow to
 * ArrowClickListener. initData then fills the title and adapter from a
 * CardDetailResponse.CardList, or hides the whole view when the data is null, invalid or has no
 * list. Tapping a card looks it up by position and opens LiveDetailActivity with its id. Child
 * views are fetched through _$_findCachedViewById, which keeps findViewById results in
 * _$_findViewCache.
 */
package com.norlebex.greenway.card.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.CardDetailResponse;
import com.norlebex.greenway.ui.LiveDetailActivity;

import java.util.HashMap;
import java.util.List;

import app.util3.DrawableUtils;
import app.util3.ListUtils;



import app.card.VideoCardAdapter;

/**
 * 卡片视频头部横滑列表视图
 */
public final class CardVideoView extends ConstraintLayout {
    /**
     * Created and attached to the RecyclerView in the constructor; initData hands it each new card
     * list.
     */
    public VideoCardAdapter mAdapter;
    /**
     * Created lazily, mapping view id to the child found for it; filled by _$_findCachedViewById
     * and emptied by _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;
    
    /**
     * Called with each new card section; it either shows the view and rebinds the adapter, or sets
     * it GONE.
     */
    public final void initData(CardDetailResponse.CardList data) {
        List<CardDetailResponse.CardItem> list;
        if (data != null) {
            list = data.getList();
        } else {
            list = null;
        }
        // All three checks must pass for the view to show, so a CardList whose getList() returns
        // null still ends up GONE.
        if (data != null && data.isValid() && list != null) {
            setVisibility(View.VISIBLE);
            TextView titleView = (TextView) _$_findCachedViewById(R.id.common_viewpager_headertitle_tv);
            titleView.setText(data.getTitle());
            ImageView arrowView = (AppCompatImageView) _$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv);
            arrowView.setVisibility(View.VISIBLE);
            VideoCardAdapter adapter = mAdapter;
            if (adapter != null) {
                adapter.setCards(list);
            }
            BaseAdapter baseAdapter = mAdapter;
            if (baseAdapter != null) {
                // The listener captures the list passed to this call, so tap positions resolve
                // against that list; each initData call sets a new listener.
                final List<CardDetailResponse.CardItem> items = list;
                baseAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void click(BaseViewHolder holder, int position) {
                        // When getOrNull yields null, a null id is passed to LiveDetailActivity
                        // instead of dereferencing the item.
                        CardDetailResponse.CardItem item = ListUtils.getOrNull(items, position);
                        LiveDetailActivity.Companion companion = LiveDetailActivity.Companion;
                        Context context = CardVideoView.this.getContext();
                        // 第三个参数使用默认值（掩码 4）
                        LiveDetailActivity.Companion.start(companion, context, item != null ? item.getId() : null, 0, 4, null);
                    }
                });
            }
        } else {
            setVisibility(View.GONE);
        }
    }
    
    /**
     * All setup lives here; the two shorter constructors delegate to it with null attrs and style
     * 0.
     */
    public CardVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the inflated children sit directly under this layout, so the
        // findViewById lookups that follow can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_common_recycle_header, this, true);
        Context viewContext = getContext();
        LinearLayoutManager manager = new LinearLayoutManager(viewContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView layoutView = (RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv);
        layoutView.setLayoutManager(manager);
        ((RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv)).setHasFixedSize(true);
        RecyclerView scrollView = (RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv);
        // With nested scrolling off, the horizontal list does not pass its scroll on to an
        // enclosing scrolling parent.
        scrollView.setNestedScrollingEnabled(false);
        // The int cast drops any fractional pixel from the converted 20dp and 15dp values.
        int spaceLarge = (int) DrawableUtils.dpToPx(20.0F);
        int spaceSmall = (int) DrawableUtils.dpToPx(15.0F);
        ((RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv))
                .addItemDecoration(new HorizontalItemDecoration(0, 0, spaceLarge, spaceSmall));
        RecyclerView adapterOwnerView = (RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv);
        // The adapter gets the same RecyclerView it is set on in the next step.
        mAdapter = new VideoCardAdapter(adapterOwnerView);
        RecyclerView adapterView = (RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv);
        adapterView.setAdapter(mAdapter);
        ((AppCompatImageView) _$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv))
                .setOnClickListener(new ArrowClickListener(context));
    }
    
    public CardVideoView(Context context) {
        this(context, null, 0);
    }
    
    public CardVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * After clearing, each later lookup calls findViewById again and stores the result afresh.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    // 按 id 缓存查找到的子视图
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        // A null from the map means the id was either never looked up or was found missing; since
        // a missing view is stored as null, that id is searched again on every call.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
