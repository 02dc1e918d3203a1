package com.norlebex.greenway.card.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.card.TipsCardAdapter;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.CardDetailResponse;
import com.norlebex.greenway.ui.RouteListActivity;

import homeview.CardScaleSnapHelper;

import java.util.HashMap;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;



import app.util3.DrawableUtils;

public final class CardLinesView extends ConstraintLayout {
    public CardDetailResponse.CardData cardData;
    public HashMap _$_findViewCache;
    public TipsCardAdapter adapter;
    public CardScaleSnapHelper scaleHelper;

    // Fills in the default attrs and defStyleAttr for each bit set in the mask
    public CardLinesView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final CardDetailResponse.CardData getCardData(CardLinesView view) {
        return view.cardData;
    }

    @JvmOverloads
    public CardLinesView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_common_recycle_header, this, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.common_viewpager_headerrv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "common_viewpager_headerrv");
        recyclerView.setLayoutManager(layoutManager);
        int largeSpacing = (int)DrawableUtils.dpToPx(20.0F);
        int smallSpacing = (int)DrawableUtils.dpToPx(15.0F);
        ((RecyclerView)this._$_findCachedViewById(R.id.common_viewpager_headerrv)).addItemDecoration(new HorizontalItemDecoration(0, 0, largeSpacing, smallSpacing));
        this.adapter = new TipsCardAdapter();
        recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.common_viewpager_headerrv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "common_viewpager_headerrv");
        recyclerView.setAdapter(this.adapter);
        this.scaleHelper = new CardScaleSnapHelper();
        CardScaleSnapHelper snapHelper = this.scaleHelper;
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView((int)DrawableUtils.dpToPx(280.0F), (RecyclerView)this._$_findCachedViewById(R.id.common_viewpager_headerrv));
        }

        ((AppCompatImageView)this._$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                CardDetailResponse.CardData data = CardLinesView.this.cardData;
                String type = null;
                String id;
                if (data != null) {
                    id = data.getId();
                } else {
                    id = null;
                }

                CardDetailResponse.CardData currentData = CardLinesView.this.cardData;
                if (currentData != null) {
                    type = currentData.getType();
                }

                if (id != null && type != null) {
                    RouteListActivity.Companion.startIntent(context, id, type);
                }

            }
        });
    }

    public static final void setCardData(CardLinesView view, CardDetailResponse.CardData data) {
        view.cardData = data;
    }

    @JvmOverloads
    public CardLinesView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public CardLinesView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cachedView = (View)this._$_findViewCache.get(id);
        View view = cachedView;
        if (cachedView == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public final void initData(@Nullable CardDetailResponse.CardData data) {
        CardDetailResponse.CardList lineList = null;
        if (data != null) {
            lineList = data.getLineList();
        }

        if (data != null && !TextUtils.isEmpty(data.getId()) && lineList != null && lineList.isValid()) {
            this.setVisibility(View.VISIBLE);
            this.cardData = data;
            CardScaleSnapHelper snapHelper = this.scaleHelper;
            if (snapHelper != null) {
                snapHelper.reset();
            }

            TextView titleView = (TextView)this._$_findCachedViewById(R.id.common_viewpager_headertitle_tv);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "common_viewpager_headertitle_tv");
            titleView.setText(lineList.getTitle());
            AppCompatImageView arrowView = (AppCompatImageView)this._$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv);
            Intrinsics.checkExpressionValueIsNotNull(arrowView, "common_viewpager_headerarrow_aiv");
            byte visibility;
            if (lineList.is_show() == 1) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            arrowView.setVisibility(visibility);
            TipsCardAdapter tipsAdapter = this.adapter;
            if (tipsAdapter != null) {
                tipsAdapter.setCards(lineList.getList());
            }

            RecyclerView.Adapter recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyDataSetChanged();
            }
        } else {
            this.setVisibility(View.GONE);
        }

    }
}
