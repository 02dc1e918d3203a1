/*
 * Shows a card's strategy list as a titled horizontal row whose items are driven by a
 * snap-and-scale helper, plus a header arrow that opens the full strategy list. The constructor
 * inflates the shared header-plus-list layout, then configures the list, the helper and the arrow.
 * initData hides the view unless the card has an id and a valid strategy list. Otherwise it stores
 * the card, resets the helper and refreshes the title, the arrow and the rows. The arrow reads the
 * stored card, so it acts only after initData has accepted one.
 */
package com.norlebex.greenway.card.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.card.TipsCardAdapter;
import app.util3.DrawableUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.CardDetailResponse;
import com.norlebex.greenway.ui.StrategyListActivity;

import homeview.CardScaleSnapHelper;

/**
 * 游玩攻略
 */
public final class CardTipsView extends ConstraintLayout {
    private TipsCardAdapter adapter;
    private CardScaleSnapHelper scaleHelper;
    /**
     * Card last accepted by initData; it stays null until then, and a rejected card leaves the
     * earlier value in place.
     */
    private CardDetailResponse.CardData data;
    private RecyclerView common_viewpager_headerrv;
    private TextView common_viewpager_headertitle_tv;
    private AppCompatImageView common_viewpager_headerarrow_aiv;
    public CardTipsView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_common_recycle_header, this, true);
        common_viewpager_headerrv = findViewById(R.id.common_viewpager_headerrv);
        common_viewpager_headertitle_tv = findViewById(R.id.common_viewpager_headertitle_tv);
        common_viewpager_headerarrow_aiv = findViewById(R.id.common_viewpager_headerarrow_aiv);

        // The list lays out horizontally and is not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        common_viewpager_headerrv.setLayoutManager(manager);
        RecyclerView.ItemDecoration decoration = new HorizontalItemDecoration(
                0,
                0,
                (int)DrawableUtils.dpToPx(20),
                (int)DrawableUtils.dpToPx(15));
        common_viewpager_headerrv.addItemDecoration(decoration);
        adapter = new TipsCardAdapter();
        common_viewpager_headerrv.setAdapter(adapter);

        scaleHelper = new CardScaleSnapHelper();
        // The helper is attached with 280dp converted to pixels as its first argument, alongside
        // the same RecyclerView the adapter fills.
        if(null != scaleHelper) scaleHelper.attachToRecyclerView((int)DrawableUtils.dpToPx(280), common_viewpager_headerrv);

        common_viewpager_headerarrow_aiv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id and type are read from the stored card at click time; both must be non-null,
                // and both are passed on unchanged to the strategy list screen.
                String id = null;
                String type = null;
                CardDetailResponse.CardData data = CardTipsView.this.data;
                if (null != data) id = data.getId();
                data = CardTipsView.this.data;
                if (null != data) type = data.getType();
                if(null != id && null != type) {
                    StrategyListActivity.Companion.startIntent(context, id, type);
                }
            }
        });
    }

    /*java 构造方法*/
    public CardTipsView(Context context, AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }
    public CardTipsView(Context context){
        this(context, null);
    }

    /**
     * Rejects a null card, an empty id, or a missing or invalid strategy list by hiding the view
     * and returning early, before anything is rebound.
     */
    public final void initData(CardDetailResponse.CardData data){
        CardDetailResponse.CardList strategyList = null != data ? data.getStrategyList() : null;
        if(null==data || TextUtils.isEmpty(data.getId()) || (null==strategyList) || !strategyList.isValid()){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.data = data;
        // The helper is reset on every accepted card, before the title and rows change.
        if(null != scaleHelper) scaleHelper.reset();
        common_viewpager_headertitle_tv.setText(strategyList.getTitle());
        // The arrow is visible only when is_show() is exactly 1.
        common_viewpager_headerarrow_aiv.setVisibility((strategyList.is_show()==1) ? VISIBLE : GONE);
        if (null != adapter) adapter.setCards(strategyList.getList());
        // A full data-set refresh follows setCards on every accepted card.
        if (null != adapter) adapter.notifyDataSetChanged();
    }
}
