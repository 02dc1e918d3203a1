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

import kotlin.Metadata;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;



import app.util3.DrawableUtils;

@Metadata(bv = {1, 0, 3}, d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\u000f\u001a\u00020\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\fR\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012"}, d2 = {"Lcom/norlebex/greenway/card/widget/CardLinesView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "mAdapter", "Lcom/norlebex/greenway/card/adapter/CardTipsAdapter;", "mData", "Lcom/norlebex/greenway/network/model/CardDetailResponse$CardData;", "scaleHelper", "Lcom/norlebex/greenway/home/widget/CardScaleSnapHelper;", "initData", "", "data", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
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
