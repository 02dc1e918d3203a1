package com.norlebex.greenway.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.JvmOverloads;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.HomeResponse;

import homeview.CardScaleSnapHelper;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import app.util3.DrawableUtils;

import app.home.HomeLineAdapter;



@Metadata(bv = {1, 0, 3}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011", d2 = {"Lcom/norlebex/greenway/home/widget/HomeLineView;",
        "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attrs",
        "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V",
        "mAdapter", "Lcom/norlebex/greenway/home/adapter/HomeLineAdapter;", "scaleHelper",
        "Lcom/norlebex/greenway/home/widget/CardScaleSnapHelper;", "initData", "", "data",
        "Lcom/norlebex/greenway/network/model/HomeResponse$RecommendList;", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class HomeLineView extends ConstraintLayout {
    public HomeLineAdapter mAdapter;
    public CardScaleSnapHelper scaleHelper;
    public HashMap _$_findViewCache;
    
    public final void initData(@Nullable HomeResponse.RecommendList data) {
        List<HomeResponse.RecommendItem> list = data != null ? data.getList() : null;
        if (data != null && data.isValid() && list != null) {
            scaleHelper.reset();
            TextView titleView = (TextView) _$_findCachedViewById(R.id.common_viewpager_headertitle_tv);
            titleView.setText(data.getTitle());
            AppCompatImageView arrowView = (AppCompatImageView) _$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv);
            arrowView.setVisibility(View.GONE);
            HomeLineAdapter adapter = mAdapter;
            if (adapter != null) {
                adapter.setItems(list);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    @JvmOverloads
    public HomeLineView(@NotNull Context context) {
        this(context, null, 0);
    }
    
    @JvmOverloads
    public HomeLineView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    @JvmOverloads
    public HomeLineView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_common_recycle_header, this, true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv);
        recyclerView.setLayoutManager(manager);
        int outerSpace = (int) DrawableUtils.dpToPx(20.0F);
        int innerSpace = (int) DrawableUtils.dpToPx(15.0F);
        recyclerView.addItemDecoration(new HorizontalItemDecoration(0, 0, outerSpace, innerSpace));
        mAdapter = new HomeLineAdapter();
        recyclerView.setAdapter(mAdapter);
        scaleHelper = new CardScaleSnapHelper();
        scaleHelper.attachToRecyclerView((int) DrawableUtils.dpToPx(280.0F), recyclerView);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
