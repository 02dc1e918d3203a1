package com.norlebex.greenway.ixrovex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.network.model.MapTab;

import java.util.List;

import app.ixrovex.presenter.MapPresenter;

/**
 * The strip of category tabs (scenic spots, toilets, parking...) above the guide map. The tabs are the
 * presenter's; a tap on one tells the presenter (onTabChanged), which reloads the map.
 */
public class MapHorizonalTabView extends RecyclerView {
    private MapPresenter presenter;
    private final TabAdapter adapter = new TabAdapter();

    public MapHorizonalTabView(@NonNull Context context) {
        this(context, null);
    }

    public MapHorizonalTabView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(adapter);
    }

    public void setPresenter(MapPresenter presenter) {
        this.presenter = presenter;
        adapter.notifyDataSetChanged();
    }

    /** The tabs came with the first answer: show them, with the presenter's tab selected. */
    public void onDataLoaded() {
        setVisibility(presenter != null && !presenter.getTabs().isEmpty() ? VISIBLE : GONE);
        updateItems();
    }

    /** Redraws the tabs (the selected one may have changed). */
    public void updateItems() {
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        updateItems();
    }

    /** Marks no tab selected until the next select (the presenter's index still decides). */
    public void clearSelection() {
        adapter.notifyDataSetChanged();
    }

    /** Shows tab index as selected and scrolls to it. */
    public void select(int index) {
        adapter.notifyDataSetChanged();
        if (index >= 0 && index < adapter.getItemCount()) {
            scrollToPosition(index);
        }
    }

    List<MapTab> tabs() {
        return presenter != null ? presenter.getTabs() : java.util.Collections.emptyList();
    }

    final class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            view.setPadding(pad, pad / 2, pad, pad / 2);
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MapTab tab = tabs().get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(tab.getName());
            boolean selected = presenter != null && presenter.getTabIndex() == position;
            view.setSelected(selected);
            view.setTextColor(selected ? Color.parseColor("#2EBA73") : Color.parseColor("#262626"));
            view.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (presenter != null && pos != NO_POSITION && pos < tabs().size()) {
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
