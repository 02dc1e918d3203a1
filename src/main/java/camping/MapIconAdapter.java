/*
 * Shows map category buttons as RecyclerView items, each with a label and an icon. setItems copies
 * a HashSet of names into rawItems, then fills categories in a fixed index order. getItemCount and
 * onBindViewHolder read categories, loading a selected-state icon chosen by the category name.
 * Clicks pass the item's views and position to the OnIconClickListener, so setListener must be
 * called before any item is tapped.
 */
package camping;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;

import app.util3.ScreenUtils;

public class MapIconAdapter extends RecyclerView.Adapter<MapIconAdapter.IconViewHolder> {

    public OnIconClickListener listener;
    public ArrayList<String> categories = new ArrayList<>();
    public ArrayList<String> rawItems = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, @android.annotation.SuppressLint("RecyclerView") int position) {
        Context context = holder.itemView.getContext();
        Log.e("devuser","====="+categories.get(position));

        if (categories != null) {
            // Every item gets the same white text and blue background; only the icon depends on
            // the category name.
            holder.label.setText(categories.get(position));
            holder.label.setTextColor(Color.parseColor("#ffffff"));
            holder.container.setBackgroundResource(R.drawable.driver_home_btn__blue);

            // Each of the four known names loads its own remote icon; any other name leaves the
            // icon unchanged.
            switch (categories.get(position)) {
                case "露营点":
                    ScreenUtils.loadImage(context, "https://cdn.example/cycling/front-static/camping/icon-camping-selected.png",
                            holder.icon);
                    break;
                case "地铁站":
                    ScreenUtils.loadImage(context, "https://cdn.example/cycling/front-static/camping/icon-subway-selected.png",
                            holder.icon);
                    break;
                case "停车场":
                    ScreenUtils.loadImage(context, "https://cdn.example/cycling/front-static/camping/icon-parking-selected.png",
                            holder.icon);
                    break;
                case "厕所":
                    ScreenUtils.loadImage(context, "https://cdn.example/cycling/front-static/camping/icon-toilet-selected.png",
                            holder.icon);
                    break;
                default:
            }


            // The position captured here is the one at bind time. The listener receives the
            // container, label and icon views so it can restyle the tapped item itself.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.container,holder.label,holder.icon, position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_driver_map, parent, false);
        return new IconViewHolder(view);
    }


    /**
     * A HashSet's iteration order comes from hashing, not from the order items were added, so the
     * indexes below pick from that order. For example, rawItems [a, b, c, d] gives categories [c,
     * d, b, a]. Fewer than four names make rawItems.get throw IndexOutOfBoundsException, and names
     * past the first four are dropped. No change notification is sent.
     */
    public void setItems(HashSet<String> mItems) {
        rawItems.clear();
        categories.clear();

        for (String mItem : mItems) {
            rawItems.add(mItem);
        }

        // 按固定顺序取出四个分类
        categories.add(0, rawItems.get(2));
        categories.add(1, rawItems.get(3));
        categories.add(2, rawItems.get(1));
        categories.add(3, rawItems.get(0));
        Log.e("devuser", "数据 ： " + rawItems.size());
    }

    public void setListener(OnIconClickListener listener) {
        this.listener = listener;
    }


    public static class IconViewHolder extends RecyclerView.ViewHolder {
        public AsyncImageView icon;
        public TextView label;
        public LinearLayout container;

        public IconViewHolder(@org.jetbrains.annotations.NotNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            label = itemView.findViewById(R.id.tv_icon);
            container = itemView.findViewById(R.id.rl_job_task);

        }
    }

    public interface OnIconClickListener {
        void onItemClick(View rl_job_task, TextView tv_icon, AsyncImageView iv_icon, int pos);
    }

}
