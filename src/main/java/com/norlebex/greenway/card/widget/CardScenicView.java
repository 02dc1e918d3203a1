package com.norlebex.greenway.card.widget;

import app.dialog3.StartByNameKt;
import kotlin.TuplesKt;

import android.content.Context;
import android.content.Intent;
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

import app.card.ScenicCardAdapter;
import app.util3.DrawableUtils;
import app.util3.FormatUtils;
import app.util3.ListUtils;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.card.CardDetailActivity;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.CardDetailResponse;
//start (until in the build): import com.norlebex.greenway.ui.GreenWaySpotListActivity;
import com.norlebex.greenway.ui.ScenicSpotListActivity;
import com.norlebex.greenway.webview.WebViewActivity;

/**
 * Section with a title, a horizontal list of scenic items and an arrow that opens the full list.
 * It hides itself when the card data cannot fill it.
 */
public final class CardScenicView extends ConstraintLayout {
    private ScenicCardAdapter adapter;
    private CardDetailResponse.CardData data;
    private RecyclerView common_viewpager_headerrv;
    private TextView common_viewpager_headertitle_tv;
    private AppCompatImageView common_viewpager_headerarrow_aiv;

    public CardScenicView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_common_recycle_header, this, true);
        common_viewpager_headerrv = findViewById(R.id.common_viewpager_headerrv);
        common_viewpager_headertitle_tv = findViewById(R.id.common_viewpager_headertitle_tv);
        common_viewpager_headerarrow_aiv = findViewById(R.id.common_viewpager_headerarrow_aiv);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        common_viewpager_headerrv.setLayoutManager(manager);
        // Nested scrolling is off, so this horizontal list does not take part in the parent's
        // nested scrolling.
        common_viewpager_headerrv.setHasFixedSize(true);
        common_viewpager_headerrv.setNestedScrollingEnabled(false);
        // The spacings are given in dp and converted to whole pixels, so they keep the same size
        // across screen densities.
        RecyclerView.ItemDecoration decoration = new HorizontalItemDecoration(
                0,
                0,
                (int)DrawableUtils.dpToPx(20),
                (int)DrawableUtils.dpToPx(15));
        common_viewpager_headerrv.addItemDecoration(decoration);
        adapter = new ScenicCardAdapter(common_viewpager_headerrv);
        common_viewpager_headerrv.setAdapter(adapter);

        common_viewpager_headerarrow_aiv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    String id = null;
                    String type = null;
                    String name = null;
                    // The click reads the stored card each time. Until a valid card has been
                    // bound, id stays null and the click does nothing.
                    CardDetailResponse.CardData data = CardScenicView.this.data;
                    if (data != null)
                        id = data.getId();
                    data = CardScenicView.this.data;
                    if (data != null)
                        type = data.getType();
                    data = CardScenicView.this.data;
                    if (data != null)
                        name = data.getName();
                    // All three fields are needed: the id picks the list and the name goes into
                    // the page title.
                    if (id != null && type != null && name != null) {
                        // Type "2" opens the scenic spot list. Any other type opens the greenway
                        // list with a different title string.
                        if ("2".equals(type)) {
                            String title = getResources().getString(R.string.scenic_spot, new Object[] { name });
                            // 景区跳转
                            ScenicSpotListActivity.Companion.startIntent(context, id, title);
                        } else {
                            String title = getResources().getString(R.string.scenic_card, new Object[] { name });
                            // 绿道跳转
                            // start: by name while GreenWaySpotListActivity (lists) is not in the build; then again
                            // GreenWaySpotListActivity.Companion.startIntent(context, id, title);
                            StartByNameKt.startByName(context, "com.norlebex.greenway.ui.GreenWaySpotListActivity", TuplesKt.to("id", id), TuplesKt.to("name", title));
                        }
                    }
                    return;
            }
        });
    }

    /**
     * Constructor used by XML inflation; it passes 0 as the default style attribute.
     */
    public CardScenicView(Context context, AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }
    public CardScenicView(Context context){
        this(context, null);
    }

    public final void initData(CardDetailResponse.CardData data){
        final CardDetailResponse.CardList scenicList = null != data ? data.getScenicList() : null;
        // The view hides when the card is null, its id is empty, or its scenic list is missing or
        // not valid. In that case the stored card is left as it was.
        if(null == data || TextUtils.isEmpty(data.getId()) || (null==scenicList) || !scenicList.isValid()){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The card is stored only after it passes the checks, so the arrow acts on the last card
        // that was shown.
        this.data = data;
        common_viewpager_headertitle_tv.setText(scenicList.getTitle());
        // The arrow is shown only when is_show is exactly 1.
        common_viewpager_headerarrow_aiv.setVisibility(
                (scenicList.is_show()==1) ? VISIBLE : GONE
        );

        if (null != adapter) adapter.setCards(scenicList.getList());
        // The listener is replaced on every bind and holds this call's list, so positions resolve
        // against the cards just set.
        if (null != adapter) adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(@NonNull BaseViewHolder holder, int position) {
                CardDetailResponse.CardItem mCardItem = ListUtils.getOrNull(scenicList.getList(), position);
                // When no item is found for the position, the click is ignored.
                if(null==mCardItem) return;
                // Type "2" opens the card detail by scenic id. Type "3" opens the page only when
                // its URL passes the HTTP check. Other types do nothing.
                if ("2".equals(mCardItem.getType())) {
                    CardDetailActivity.Companion launcher = CardDetailActivity.Companion;
                    Context context = CardScenicView.this.getContext();
                    launcher.startWithScenicId(context, mCardItem.getScenic_id());
                } else if ("3".equals(mCardItem.getType())
                        && FormatUtils.isHttpUrl(mCardItem.getH5URL())){
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("init_url", mCardItem.getH5URL());
                    getContext().startActivity(intent);
                }
            }
        });
    }
}
