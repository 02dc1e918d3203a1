package com.norlebex.greenway.card.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.card.BestSpotCardAdapter;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.ixrovex.MapDetailActivity;
import com.norlebex.greenway.network.model.CardDetailResponse;
import com.norlebex.greenway.ui.BestPhotoListActivity;
import com.norlebex.greenway.webview.WebViewActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;



import app.util3.DrawableUtils;
import app.util3.FormatUtils;
import app.util3.ListUtils;

public final class CardBestSpotView extends ConstraintLayout {
    public HashMap _$_findViewCache;
    public CardDetailResponse.CardData cardData;
    public BestSpotCardAdapter mAdapter;

    // Fills in the default attrs and defStyleAttr for each bit set in the mask
    public CardBestSpotView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final CardDetailResponse.CardData getCardData(CardBestSpotView view) {
        return view.cardData;
    }

    @JvmOverloads
    public CardBestSpotView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_common_recycle_header, this, true);
        Context viewContext = this.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(viewContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.common_viewpager_headerrv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "common_viewpager_headerrv");
        recyclerView.setLayoutManager(layoutManager);
        ((RecyclerView)this._$_findCachedViewById(R.id.common_viewpager_headerrv)).setHasFixedSize(true);
        RecyclerView headerRecyclerView = (RecyclerView)this._$_findCachedViewById(R.id.common_viewpager_headerrv);
        Intrinsics.checkExpressionValueIsNotNull(headerRecyclerView, "common_viewpager_headerrv");
        headerRecyclerView.setNestedScrollingEnabled(false);
        int largeSpacing = (int)DrawableUtils.dpToPx(20.0F);
        int smallSpacing = (int)DrawableUtils.dpToPx(15.0F);
        ((RecyclerView)this._$_findCachedViewById(R.id.common_viewpager_headerrv)).addItemDecoration(new HorizontalItemDecoration(0, 0, largeSpacing, smallSpacing));
        headerRecyclerView = (RecyclerView)this._$_findCachedViewById(R.id.common_viewpager_headerrv);
        Intrinsics.checkExpressionValueIsNotNull(headerRecyclerView, "common_viewpager_headerrv");
        this.mAdapter = new BestSpotCardAdapter(headerRecyclerView);
        headerRecyclerView = (RecyclerView)this._$_findCachedViewById(R.id.common_viewpager_headerrv);
        Intrinsics.checkExpressionValueIsNotNull(headerRecyclerView, "common_viewpager_headerrv");
        headerRecyclerView.setAdapter(this.mAdapter);
        BaseAdapter baseAdapter = this.mAdapter;
        if (baseAdapter != null) {
            baseAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void click(@NotNull BaseViewHolder holder, int position) {
                    Intrinsics.checkParameterIsNotNull(holder, "holder");
                    CardDetailResponse.CardData data = CardBestSpotView.this.cardData;
                    List<CardDetailResponse.CardItem> list = null;
                    if (data != null) {
                        CardDetailResponse.CardList bestSpot = data.getBestSpot();
                        if (bestSpot != null) {
                            list = bestSpot.getList();
                        }
                    }

                    CardDetailResponse.CardItem item = ListUtils.getOrNull(list, position);
                    if (item != null) {
                        String h5Url = item.getH5URL();
                        if (FormatUtils.isHttpUrl(h5Url)) {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("init_url", h5Url);
                            context.startActivity(intent);
                        }
                    }

                }
            });
        }

        ((AppCompatImageView)this._$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                CardDetailResponse.CardData data = CardBestSpotView.this.cardData;
                String id;
                if (data != null) {
                    id = data.getId();
                } else {
                    id = null;
                }

                if (id != null) {
                    BestPhotoListActivity.Companion.start(context, id);
                }

            }
        });
    }

    public static final void setCardData(CardBestSpotView view, CardDetailResponse.CardData data) {
        view.cardData = data;
    }

    @JvmOverloads
    public CardBestSpotView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public CardBestSpotView(@NotNull Context context, @Nullable AttributeSet attrs) {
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
        CardDetailResponse.CardList bestSpot;
        if (data != null) {
            bestSpot = data.getBestSpot();
        } else {
            bestSpot = null;
        }

        if (data != null && !TextUtils.isEmpty(data.getId()) && bestSpot != null && bestSpot.isValid()) {
            this.setVisibility(View.VISIBLE);
            this.cardData = data;
            TextView titleView = (TextView)this._$_findCachedViewById(R.id.common_viewpager_headertitle_tv);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "common_viewpager_headertitle_tv");
            titleView.setText(bestSpot.getTitle());
            AppCompatImageView arrowView = (AppCompatImageView)this._$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv);
            Intrinsics.checkExpressionValueIsNotNull(arrowView, "common_viewpager_headerarrow_aiv");
            byte visibility;
            if (bestSpot.is_show() == 1) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            arrowView.setVisibility(visibility);
            BestSpotCardAdapter cardAdapter = this.mAdapter;
            if (cardAdapter != null) {
                cardAdapter.setCards(bestSpot.getList());
            }

            BaseAdapter baseAdapter = this.mAdapter;
            if (baseAdapter != null) {
                baseAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void click(@NotNull BaseViewHolder holder, int position) {
                        Intrinsics.checkParameterIsNotNull(holder, "holder");
                        CardDetailResponse.CardItem item = ListUtils.getOrNull(bestSpot.getList(), position);
                        if (item != null && item.getLatitude() != 0.0D && item.getLongitude() != 0.0D) {
                            MapDetailActivity.Companion companion = MapDetailActivity.Companion;
                            Context viewContext = CardBestSpotView.this.getContext();
                            Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
                            companion.start(viewContext, item.getName(), item.getAddress(), item.getLatitude(), item.getLongitude(), "bestSpot");
                        }

                    }
                });
            }
        } else {
            this.setVisibility(View.GONE);
        }

    }
}
