/*
 * Shows DriverMarkType items as rows with a label and an icon, styled by each item's active flag,
 * and reports row clicks to an ItemClickListener along with the row's views and position. Each
 * ViewHolder records the layout's original label colours and background when it is created.
 * Inactive rows restore those defaults, which matters when a recycled view was last bound as
 * active. setItems swaps in a new list and setListener supplies the click target.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.DriverMarkType;
import com.norlebex.greenway.widget.AsyncImageView;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;
import app.util3.ScreenUtils;

public class DriverMarkAdapter extends RecyclerView.Adapter<DriverMarkAdapter.ViewHolder> {

    /**
     * Set through setListener before any row is clicked; the click handler calls it without a null
     * check.
     */
    public ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View view, TextView label, AsyncImageView icon, int position);
    }

    public List<DriverMarkType> items = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_driver_map, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // When the item is null, the row's views and any earlier click listener are left as they
        // were.
        DriverMarkType item = ListUtils.getItem(items, position);
        Context context = holder.itemView.getContext();
        if (item != null) {
            holder.label.setText(item.getName());
            // An active item gets a white label, the blue background and the white icon. An
            // inactive item gets the layout's own label colour and background back, and its
            // selected icon.
            if (item.getActive()) {
                holder.label.setTextColor(Color.parseColor("#ffffff"));
                holder.container.setBackgroundResource(R.drawable.driver_home_btn__blue);
                ScreenUtils.loadImage(context, item.getIconWhite(), holder.icon);

            } else {
                holder.label.setTextColor(holder.defaultLabelColors);
                holder.container.setBackground(holder.defaultBackground);
                ScreenUtils.loadImage(context, item.getIconSelected(), holder.icon);
            }
            // Each bind replaces the row's listener, and the listener reports the position
            // captured at that bind.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.container, holder.label, holder.icon, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps a reference to the given list rather than copying it, and does not notify the adapter,
     * so callers must refresh the view themselves.
     */
    public void setItems(List<DriverMarkType> items) {
        this.items.clear();
        this.items = items;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public AsyncImageView icon;
        public TextView label;
        private ColorStateList defaultLabelColors;
        private Drawable defaultBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            label = itemView.findViewById(R.id.tv_icon);
            container = itemView.findViewById(R.id.rl_job_task);
            // Read before any bind restyles the row; these are the values restored for inactive
            // items.
            defaultLabelColors = label.getTextColors();
            defaultBackground = container.getBackground();
        }
    }
}
