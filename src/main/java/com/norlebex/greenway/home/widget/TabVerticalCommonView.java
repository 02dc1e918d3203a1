/*
 * Shows a titled section with a horizontal strip of tabs above a vertical list of items, both
 * inflated from one layout into this FrameLayout. The constructor sets up both lists and their
 * adapters, then wires click handling, then applies XML attributes to the header. setData keeps
 * the full item list in items and fills both adapters. A tab click selects exactly that tab, then
 * either hands the event to an outside tab listener or filters items by label itself. Rows are
 * filled through the onDataBind callback, and child views are fetched through a per-view id cache.
 */
package com.norlebex.greenway.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import home.adapter.CommonVerticalAdapter;
import home.adapter.RouteLabelAdapter;
import com.norlebex.greenway.home.homeV2.adapter.ListTabAdapter;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.home.model.ITab;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.widget.AsyncImageView;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.util3.DrawableUtils;
import homeview.CommonItemClickListener;
import homeview.CommonTabClickListener;

public final class TabVerticalCommonView extends FrameLayout implements CommonVerticalAdapter.OnDataBindListener<ICommonData> {
    public CommonTabClickListener onTabClickListener;
    public CommonItemClickListener onItemClickListener;
    /**
     * Full, unfiltered source list; local tab filtering always starts from this list, so repeated
     * tab clicks never narrow an already filtered result, while mAdapter may hold only a subset.
     */
    public List<? extends ICommonData> items;
    /**
     * Created on first lookup; maps view ids to child views found under this layout.
     */
    public HashMap<Integer, View> _$_findViewCache;
    public final ListTabAdapter tabAdapter = new ListTabAdapter();
    public final CommonVerticalAdapter<ICommonData> mAdapter = new CommonVerticalAdapter<>();

    /**
     * Order matters: initView inflates the layout first, because initAttributes looks up title,
     * allButton and allView, which exist only after inflation.
     */
    public TabVerticalCommonView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        initView();
        initListener();
        initAttributes(attrs);
    }

    public TabVerticalCommonView(Context context) {
        this(context, null, 0);
    }

    public TabVerticalCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tab_vertical_common_view, this, true);
        // Tab strip spacing: 20dp is passed for both outer edges and 8dp between tabs, converted
        // to whole pixels by truncation.
        int tabEdgeSpace = (int) DrawableUtils.dpToPx(20.0F);
        int tabItemSpace = (int) DrawableUtils.dpToPx(8.0F);
        RecyclerView tabRecyclerView = (RecyclerView) _$_findCachedViewById(R.id.tabRecyclerView);
        RecyclerViewConfigKt.configRecyclerView(tabRecyclerView,
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) _$_findCachedViewById(R.id.tabRecyclerView))
                .addItemDecoration(new HorizontalItemDecoration(tabEdgeSpace, 0, tabEdgeSpace, tabItemSpace));
        RecyclerView tabList = (RecyclerView) _$_findCachedViewById(R.id.tabRecyclerView);
        tabList.setAdapter(tabAdapter);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        RecyclerViewConfigKt.configRecyclerView(recyclerView,
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Vertical list spacing values, 20dp and 27dp, are passed as the third and fourth
        // decoration arguments, with zero for the first two.
        int itemSpace = (int) DrawableUtils.dpToPx(20.0F);
        int lastItemSpace = (int) DrawableUtils.dpToPx(27.0F);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView))
                .addItemDecoration(new VerticalItemDecoration(0, 0, itemSpace, lastItemSpace));
        RecyclerView itemList = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        itemList.setAdapter(mAdapter);
    }

    public final CommonTabClickListener getOnTabClickListener() {
        return onTabClickListener;
    }

    public final void setOnTabClickListener(CommonTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public final CommonItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public final void setOnItemClickListener(CommonItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Gives callers the vertical item list, not the tab strip.
     */
    public final RecyclerView getListView() {
        return (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
    }

    /**
     * The unchecked cast only widens the element view; every element of the stored list is an
     * ICommonData, so reading through it holds.
     */
    @SuppressWarnings("unchecked")
    public final List<ICommonData> getItems() {
        return (List<ICommonData>) items;
    }

    /**
     * Replaces only the source list; the shown rows stay as they are until a tab filter, setData
     * or updateCommonItem pushes data into mAdapter.
     */
    public final void setItems(List<? extends ICommonData> items) {
        this.items = items;
    }

    @SuppressLint("CustomViewStyleable")
    private void initAttributes(AttributeSet attrs) {
        // Attributes are read by position inside the CommonView styleable: index 1 is the title,
        // index 2 shows allButton and index 0 shows allView, both defaulting to visible; a missing
        // title becomes an empty string, and the array is recycled once read.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CommonView);
        String title = array.getString(1);
        setTitle(title == null ? "" : title);
        LinearLayout allButton = (LinearLayout) _$_findCachedViewById(R.id.allButton);
        AppExtensionsKt.setVisible(allButton, array.getBoolean(2, true));
        TextView allView = (TextView) _$_findCachedViewById(R.id.allView);
        AppExtensionsKt.setVisible(allView, array.getBoolean(0, true));
        array.recycle();
    }

    private void initListener() {
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(BaseViewHolder holder, int position) {
                ITab tab = tabAdapter.getItem(position);
                // Clicking the tab that is already selected does nothing: no redraw, no listener
                // call and no refiltering.
                if (tab.isTabSelected()) {
                    return;
                }
                // Clearing every tab before selecting the clicked one leaves exactly one selected
                // tab; notifyDataSetChanged then redraws all tabs so the old highlight disappears.
                for (ITab other : tabAdapter.getData()) {
                    other.setTabSelected(false);
                }
                tab.setTabSelected(true);
                tabAdapter.notifyDataSetChanged();
                // When an outside listener is set, local filtering is skipped entirely; the
                // listener receives the position, the tab and this view's id, so one listener can
                // tell several instances apart.
                CommonTabClickListener listener = getOnTabClickListener();
                if (listener != null) {
                    listener.onCommonTabClick(position, tabAdapter.getItem(position), TabVerticalCommonView.this.getId());
                } else {
                    // A tab without id shows every item; otherwise only items labelled with the tab's name
                    CharSequence tabId = tab.getTabId();
                    if (tabId == null || tabId.length() == 0) {
                        mAdapter.setItems(getItems());
                    } else {
                        // Matching uses Objects.equals, so it is exact and case-sensitive; for
                        // example, items labelled ["Park","Lake"] and ["Lake"] under a tab named
                        // "Park" leave only the first; if items was never set, null is passed on
                        // to the adapter.
                        List<ICommonData> allItems = getItems();
                        ArrayList<ICommonData> filtered = null;
                        if (allItems != null) {
                            filtered = new ArrayList<>();
                            for (ICommonData data : allItems) {
                                String matchedLabel = null;
                                for (String label : data.getLabels()) {
                                    if (Objects.equals(label, tab.getTabName())) {
                                        matchedLabel = label;
                                        break;
                                    }
                                }
                                if (matchedLabel != null) {
                                    filtered.add(data);
                                }
                            }
                        }
                        mAdapter.setItems(filtered);
                    }
                }
            }
        });
        // This view supplies the row binding through onDataBind.
        mAdapter.setDataBindListener(this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(BaseViewHolder holder, int position) {
                CommonItemClickListener listener = getOnItemClickListener();
                if (listener != null) {
                    // Position refers to the adapter's current, possibly filtered, list, so the
                    // forwarded item is the one actually shown at that row.
                    listener.onCommonItemClick(position, mAdapter.getItem(position), TabVerticalCommonView.this.getId());
                }
            }
        });
    }

    /**
     * Called by mAdapter for each row; copies image URL, title, distance text and labels from the
     * item into the row's views.
     */
    @Override
    public void onDataBind(AsyncImageView imageView, TextView titleView, RouteLabelAdapter labelAdapter,
            TextView distanceView, ICommonData item) {
        imageView.setUrl(item.getImageUrl());
        titleView.setText(item.getTitle());
        distanceView.setText(item.getDistance());
        labelAdapter.setItems(item.getLabels());
    }

    /**
     * A null data list ignores the whole call, tabs included; otherwise every item is shown,
     * whatever tab state the given tabs carry.
     */
    public final void setData(List<? extends ITab> tabs, List<? extends ICommonData> data) {
        if (data != null) {
            items = data;
            tabAdapter.setData(tabs);
            mAdapter.setItems(data);
        }
    }

    /**
     * Unlike setData, this accepts null and replaces both the source list and the shown rows.
     */
    public final void updateCommonItem(List<? extends ICommonData> data) {
        items = data;
        mAdapter.setItems(data);
    }

    public final void setTitle(String string) {
        TextView title = (TextView) _$_findCachedViewById(R.id.title);
        title.setText(string);
    }

    public final void updateTab(List<? extends ITab> data) {
    }

    // Child views are looked up once and then served from the cache
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // A lookup that found nothing stores null, so the next call for that id searches the
        // layout again.
        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * After clearing, every id is looked up afresh on its next request.
     */
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
}
