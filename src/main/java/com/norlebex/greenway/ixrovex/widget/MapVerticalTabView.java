/*
 * Shows the presenter's category tabs as a vertical list that starts hidden and is opened and
 * closed by expand and collapse. The expanded and loading flags together decide whether the bound
 * expand button shows: it is visible only when the list is closed and no load is pending. The
 * presenter owns the tab list and the selected index, and the adapter reads both on every bind, so
 * each change needs a notify to redraw.
 */
package com.norlebex.greenway.ixrovex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.network.model.MapTab;

import java.util.Collections;
import java.util.List;

import app.ixrovex.presenter.MapPresenter;

/**
 * The side list of all categories of the guide map, opened with the expand button and closed again once a
 * category is picked. While it is open the expand button is hidden.
 */
public class MapVerticalTabView extends RecyclerView {
    private MapPresenter presenter;
    private View expandView;
    private boolean expanded;
    /**
     * Set by showLoading and cleared only by bindExpandView; while it is true, syncExpandView
     * keeps the expand button hidden even after collapse.
     */
    private boolean loading;
    private final TabAdapter adapter = new TabAdapter();

    public MapVerticalTabView(@NonNull Context context) {
        this(context, null);
    }

    public MapVerticalTabView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        setAdapter(adapter);
        // Starts closed, matching expanded being false.
        setVisibility(GONE);
    }

    public void setPresenter(MapPresenter presenter) {
        this.presenter = presenter;
        adapter.notifyDataSetChanged();
    }

    /** The button that opens this list: it shows while the list is closed. */
    public void bindExpandView(View expandView) {
        this.expandView = expandView;
        loading = false;
        adapter.notifyDataSetChanged();
        syncExpandView();
    }

    public void expand() {
        expanded = true;
        setVisibility(VISIBLE);
        // Rebinding on open picks up any tab index the presenter changed while the list was
        // hidden.
        adapter.notifyDataSetChanged();
        syncExpandView();
    }

    public void collapse() {
        expanded = false;
        setVisibility(GONE);
        syncExpandView();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** A category is loading: the list can't be opened until its data is bound again. */
    public void showLoading() {
        loading = true;
        // The button is hidden directly here rather than through syncExpandView; the result is the
        // same, since loading is now true.
        if (expandView != null) {
            expandView.setVisibility(GONE);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    private void syncExpandView() {
        if (expandView != null) {
            expandView.setVisibility(expanded || loading ? GONE : VISIBLE);
        }
    }

    public void attachExpandView(View expandView) {
        bindExpandView(expandView);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    List<MapTab> tabs() {
        // With no presenter the list is empty, so getItemCount is 0 and onBindViewHolder is never
        // reached.
        return presenter != null ? presenter.getTabs() : Collections.emptyList();
    }

    final class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            view.setPadding(pad, pad, pad, pad);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MapTab tab = tabs().get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(tab.getName());
            boolean selected = presenter != null && presenter.getTabIndex() == position;
            view.setTextColor(selected ? Color.parseColor("#2EBA73") : Color.parseColor("#262626"));
            view.setOnClickListener(v -> {
                // The position is read when the click happens, because the bound position can be
                // stale after a notify; NO_POSITION, or an index past the current tabs, drops the
                // click.
                int pos = holder.getAdapterPosition();
                if (presenter != null && pos != NO_POSITION && pos < tabs().size()) {
                    // Collapsing first shows the expand button again (unless loading) before the
                    // presenter reacts to the new tab.
                    collapse();
                    presenter.onTabChanged(pos, tabs().get(pos));
                }
            });
        }

        @Override
        public int getItemCount() {
            return tabs().size();
        }
    }
}
