/*
 * Shows a titled card with a horizontal row of selectable tabs above a horizontal row of content
 * items, each drawn with an image, title, labels and an optional distance. setData keeps the full
 * item list in items and fills both adapters. Clicking an unselected tab makes it the only
 * selected one, then either passes the click to the tab listener or, when no listener is set,
 * narrows the item adapter to items that carry a label equal to the tab name. Item clicks go to
 * the item listener along with this view's id. All child views are reached through a lazily built
 * id-to-view cache, and the constructor inflates the layout before initAttributes writes to the
 * inflated views.
 */
package com.norlebex.greenway.home.widget;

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
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.home.model.ITab;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.functions.Function0;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;

import homeview.CommonItemClickListener;
import homeview.CommonTabClickListener;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.util3.DrawableUtils;



import home.adapter.CommonHorizontalAdapter;
import home.adapter.RouteLabelAdapter;
import home.adapter.RouteTabAdapter;

/**
 * Acts as the item adapter's bind callback, registered in initListener, so onDataBind below fills
 * each item row.
 */
public final class TabHorizontalCommonView extends FrameLayout implements CommonHorizontalAdapter.OnDataBindListener<ICommonData> {
    /**
     * Full unfiltered item list that tab filtering reads from, while the item adapter holds
     * whichever subset is shown; null until setData, setItems or updateCommonItem assigns it.
     */
    public List<? extends ICommonData> items;
    public CommonItemClickListener onItemClickListener;
    public CommonTabClickListener onTabClickListener;
    public final RouteTabAdapter tabAdapter = new RouteTabAdapter();
    public final CommonHorizontalAdapter<ICommonData> itemAdapter = new CommonHorizontalAdapter<>();
    /**
     * Maps view ids to views found under this layout; created on the first lookup.
     */
    public HashMap _$_findViewCache;

    /**
     * Returns the first tab whose selected flag is set, or null if none is; a tab click leaves
     * exactly one selected, but tabs passed to setData are taken as they are.
     */
    public final ITab getSelectedTab() {
        Iterator tabIterator = this.tabAdapter.getItems().iterator();

        Object selected;
        while(true) {
            if (tabIterator.hasNext()) {
                Object element = tabIterator.next();
                ITab tab = (ITab)element;
                if (!tab.isTabSelected()) {
                    continue;
                }

                selected = element;
                break;
            }

            selected = null;
            break;
        }

        return (ITab)selected;
    }

    private final void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_tab_horizontal_common_view, this, true);
        // dp sizes converted to pixels for the tab list's item decoration, so spacing scales with
        // screen density.
        int topBottom = (int)DrawableUtils.dpToPx(20.0F);
        int itemSpaceTab = (int)DrawableUtils.dpToPx(8.0F);
        // Both lists use a horizontal LinearLayoutManager that is not reversed.
        RecyclerView tabRecyclerView = (RecyclerView)this._$_findCachedViewById(R.id.tabRecyclerView);
        RecyclerViewConfigKt.configRecyclerView(tabRecyclerView, new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView)this._$_findCachedViewById(R.id.tabRecyclerView)).addItemDecoration(new HorizontalItemDecoration(topBottom, 0, topBottom, itemSpaceTab));
        RecyclerView tabList = (RecyclerView)this._$_findCachedViewById(R.id.tabRecyclerView);
        tabList.setAdapter(this.tabAdapter);
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recyclerView);
        RecyclerViewConfigKt.configRecyclerView(recyclerView, new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The same variables are reused for the item list, which gets a 12dp gap instead of 8dp
        // and zero for its first two decoration arguments.
        topBottom = (int)DrawableUtils.dpToPx(20.0F);
        itemSpaceTab = (int)DrawableUtils.dpToPx(12.0F);
        ((RecyclerView)this._$_findCachedViewById(R.id.recyclerView)).addItemDecoration(new HorizontalItemDecoration(0, 0, topBottom, itemSpaceTab));
        RecyclerView itemList = (RecyclerView)this._$_findCachedViewById(R.id.recyclerView);
        itemList.setAdapter(this.itemAdapter);
    }

    /**
     * Unchecked cast of the wildcard list; this is always the full list, not the filtered subset
     * currently shown.
     */
    public final List<ICommonData> getItems() {
        return (List<ICommonData>)this.items;
    }

    public final void setItems(List<? extends ICommonData> items) {
        this.items = items;
    }

    public final CommonTabClickListener getOnTabClickListener() {
        return this.onTabClickListener;
    }

    public final void setOnTabClickListener(CommonTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public final CommonItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public final void setOnItemClickListener(CommonItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TabHorizontalCommonView(Context context) {
        this(context, null, 0);
    }

    public TabHorizontalCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initView inflates the layout and attaches the adapters, and initAttributes
     * then writes the title and the all-button visibility into the inflated views.
     */
    public TabHorizontalCommonView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.initView();
        this.initListener();
        this.initAttributes(attrs);
    }

    @android.annotation.SuppressLint("CustomViewStyleable")
    private final void initAttributes(AttributeSet attrs) {
        // Only index 1, the title (empty when missing), and index 2, whether the all button is
        // visible (default true), are read from the CommonView styleable, and the array is
        // recycled afterwards.
        TypedArray arr = this.getContext().obtainStyledAttributes(attrs, R.styleable.CommonView);
        String title = arr.getString(1);
        this.setTitle(title == null ? "" : title);
        AppExtensionsKt.setVisible((LinearLayout)this._$_findCachedViewById(R.id.allButton), arr.getBoolean(2, true));
        arr.recycle();
    }

    private final void initListener() {
        this.tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(BaseViewHolder holder, int position) {
                // Clicking the tab that is already selected does nothing, and the tab listener is
                // not called either.
                ITab tab = TabHorizontalCommonView.this.tabAdapter.getItem(position);
                if (!tab.isTabSelected()) {
                    // Deselect every tab first so that the clicked tab ends up as the sole
                    // selected one.
                    Iterator tabIterator = TabHorizontalCommonView.this.tabAdapter.getItems().iterator();

                    while(tabIterator.hasNext()) {
                        Object element = tabIterator.next();
                        ITab other = (ITab)element;
                        other.setTabSelected(false);
                    }

                    tab.setTabSelected(true);
                    // When a listener is set, filtering is left to it; it receives the position,
                    // the tab and this view's id.
                    CommonTabClickListener tabClickListener = TabHorizontalCommonView.this.getOnTabClickListener();
                    if (tabClickListener != null) {
                        tabClickListener.onCommonTabClick(position, TabHorizontalCommonView.this.tabAdapter.getItem(position), TabHorizontalCommonView.this.getId());
                    } else {
                        // A tab without an id shows every item; otherwise only items labelled with the tab's name.
                        CharSequence tabId = tab.getTabId();
                        // A null id and an empty id both count as missing.
                        boolean noTabId = tabId == null || tabId.length() == 0;

                        if (noTabId) {
                            TabHorizontalCommonView.this.itemAdapter.setItems(TabHorizontalCommonView.this.getItems());
                        } else {
                            CommonHorizontalAdapter<ICommonData> adapter = TabHorizontalCommonView.this.itemAdapter;
                            Iterable allItems = TabHorizontalCommonView.this.getItems();
                            Collection matched = new ArrayList();
                            Iterator itemIterator = allItems.iterator();

                            // Keeps each item whose labels include one equal to the tab name, in
                            // the original order; with tab name "Hiking", items labelled [Hiking,
                            // Lake] and [Hiking] stay and an item labelled [Lake] is dropped.
                            while(itemIterator.hasNext()) {
                                Object element = itemIterator.next();
                                ICommonData data = (ICommonData)element;
                                Iterator labelIterator = data.getLabels().iterator();

                                Object matchedLabel;
                                while(true) {
                                    if (labelIterator.hasNext()) {
                                        Object labelElement = labelIterator.next();
                                        String label = (String)labelElement;
                                        // Objects.equals compares by value and tolerates nulls on
                                        // either side.
                                        if (!Objects.equals(label, tab.getTabName())) {
                                            continue;
                                        }

                                        matchedLabel = labelElement;
                                        break;
                                    }

                                    matchedLabel = null;
                                    break;
                                }

                                if (matchedLabel != null) {
                                    matched.add(element);
                                }
                            }

                            adapter.setItems((List)matched);
                        }
                    }

                    // Redraws all tabs so both the old and the new selection state are shown; this
                    // runs whether or not a listener handled the click.
                    TabHorizontalCommonView.this.tabAdapter.notifyDataSetChanged();
                }

            }
        });
        // Registers this view as the bind callback, so onDataBind fills every item row.
        this.itemAdapter.setDataBindListener(this);
        this.itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(BaseViewHolder holder, int position) {
                CommonItemClickListener itemClickListener = TabHorizontalCommonView.this.getOnItemClickListener();
                if (itemClickListener != null) {
                    // The position refers to the item adapter's current list, which may be the
                    // filtered subset, so getItem returns the item as shown rather than the entry
                    // at that index in items.
                    itemClickListener.onCommonItemClick(position, TabHorizontalCommonView.this.itemAdapter.getItem(position), TabHorizontalCommonView.this.getId());
                }

            }
        });
    }

    @Override
    public void onDataBind(AsyncImageView imageView, TextView titleView, RouteLabelAdapter labelAdapter, TextView distanceView, ICommonData item) {
        imageView.setUrl(item.getImageUrl());
        titleView.setText(item.getTitle());
        // The distance text is set only when a location is known, and the distance view is hidden
        // otherwise, so a recycled row does not keep showing an old distance.
        boolean hasLocation = GreenwayApplication.Companion.hasLocation();
        if (hasLocation) {
            distanceView.setText(item.getDistance());
        }

        AppExtensionsKt.setVisible(distanceView, hasLocation);
        labelAdapter.setItems(item.getLabels());
    }

    /**
     * A null data list leaves everything untouched, tabs included; otherwise the shown items are
     * reset to the full list, which drops any earlier tab filter, while the selection flags come
     * from the passed tabs.
     */
    public final void setData(List<? extends ITab> tabs, List<? extends ICommonData> data) {
        if (data != null) {
            this.items = data;
            this.tabAdapter.setItems(tabs);
            this.itemAdapter.setItems(data);
        }

    }

    public final void setTitle(String string) {
        TextView title = (TextView)this._$_findCachedViewById(R.id.title);
        title.setText(string);
    }

    public final void setTitleClick(Function0<Unit> click) {
        LinearLayout allButton = (LinearLayout)this._$_findCachedViewById(R.id.allButton);
        // The callback is wrapped in TitleClickAction and attached to the all button through
        // setThrottledClick.
        AppExtensionsKt.setThrottledClick(allButton, new TitleClickAction(click));
    }

    /**
     * Replaces both the full list and the shown list, so any active tab filter is dropped while
     * the selected tab stays marked.
     */
    public final void updateCommonItem(List<? extends ICommonData> data) {
        this.items = data;
        this.itemAdapter.setItems(data);
    }

    public final void updateTab(List<? extends ITab> data) {
    }

    /**
     * Each view is looked up once and then reused; a miss stores whatever findViewById returned,
     * and a cached null triggers a fresh lookup on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Empties the cache so later lookups search the layout again; before the first lookup there is
     * nothing to clear.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }
}
