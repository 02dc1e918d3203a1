/*
 * Fills a ListView with one tab of collected items. setTabKey chooses the kind and setData
 * replaces the rows. getView reuses or inflates an item_my_collect view and sets the fields every
 * kind shares. It then switches sections on or off by tab key and lets the holder for that kind
 * bind its own fields and hand back the view that takes the tap. The tab key is read on every
 * getView, so changing it only shows once the list redraws.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.CollectItem;
import com.norlebex.greenway.widget.AsyncImageView;

import app.collect.holder.CollectDistanceHolder;
import app.collect.holder.CollectItemHolder;
import app.collect.holder.CollectUserHolder;
import app.util3.UrlSchemeDispatcher;
import share.CollectApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one tab of "my collections": cover, title and the item's scenic area (or intro).
 * The tab key tells which kind of item the rows are: a travel note's row shows its author and
 * counts, a strategy's its comments and labels, a route's its mileage. A tap opens the item's link.
 */
public final class MyCollectAdapter extends BaseAdapter {
    private final Context context;
    private final List<CollectItem> data = new ArrayList<>();
    /**
     * Null until setTabKey runs; every equals check in getView then fails, so rows take the plain
     * branch that shows only the subtitle.
     */
    private String tabKey;

    public MyCollectAdapter(Context context) {
        this.context = context;
    }

    public void setTabKey(String tabKey) {
        this.tabKey = tabKey;
    }

    public String getTabKey() {
        return tabKey;
    }

    /** Copies the rows and redraws. */
    public void setData(List<CollectItem> list) {
        // The same list object is kept and refilled; a null list leaves the adapter empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CollectItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps the previous row's visibilities and listener, which is why every
        // section's visibility and the click listener are set again below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_my_collect, parent, false);
        CollectItem item = data.get(position);
        ((AsyncImageView) view.findViewById(R.id.item_collect_cover_aiv)).setUrl(item.getImageUrl());
        ((TextView) view.findViewById(R.id.item_collect_title_tv)).setText(item.getTitle());
        // Precedence: the strategy's scenic name wins, then the scenic name, then the intro; if
        // all are null, setText(null) leaves the field empty.
        String subtitle = item.getStrategyScenicName() != null ? item.getStrategyScenicName()
                : item.getScenicName() != null ? item.getScenicName() : item.getIntro();
        ((TextView) view.findViewById(R.id.item_collect_subtitle_tv)).setText(subtitle);
        boolean travel = CollectApi.travel_type.equals(tabKey);
        boolean strategy = CollectApi.strategy_type.equals(tabKey);
        // Travel rows hide the subtitle and show the user section and the counts. Strategy rows
        // show the subtitle and the counts. Other rows show the subtitle only.
        view.findViewById(R.id.item_collect_subtitle_tv).setVisibility(travel ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.item_collect_user).setVisibility(travel ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.item_collect_count).setVisibility(travel || strategy ? View.VISIBLE : View.GONE);
        // Tags start hidden for every row, whatever the recycled view showed before.
        view.findViewById(R.id.item_collect_tags_sltv).setVisibility(View.GONE);
        View root;
        if (travel) {
            // A new holder is built on every getView around the same view; no holder is kept in
            // the view's tag.
            CollectUserHolder holder = new CollectUserHolder(view);
            holder.bind(item, position);
            root = holder.getRoot();
        } else if (strategy) {
            CollectItemHolder holder = new CollectItemHolder(view);
            holder.bind(item, position);
            root = holder.getRoot();
        } else if (CollectApi.scenic_route_type.equals(tabKey) || CollectApi.motion_route_type.equals(tabKey)) {
            CollectDistanceHolder holder = new CollectDistanceHolder(view);
            holder.bind(item, position);
            root = holder.getRoot();
        } else {
            // Tabs that match no kind take the tap on the layout's root directly.
            root = view.findViewById(R.id.item_collect_root_cl);
        }
        // Each bind replaces the listener and captures this row's item; a null or empty link makes
        // the tap do nothing.
        root.setOnClickListener(v -> {
            if (item.getLinked() != null && !item.getLinked().isEmpty()) {
                UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(context, item.getLinked());
            }
        });
        return view;
    }
}
