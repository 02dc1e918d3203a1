/*
 * Shows shared-bike entries as clickable images. Each bound row loads the entry's background URL
 * into its AsyncImageView and, when tapped, passes the entry's app id to the BikeClickListener
 * registered with setListener. The list starts empty and setItems replaces it whole.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ShareBikes;
import com.norlebex.greenway.widget.AsyncImageView;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;

public class BikeAdapter extends RecyclerView.Adapter<BikeAdapter.BikeViewHolder> {
    // 定义点击监听器接口
    public interface BikeClickListener {
        void onBikeClick(String appId);
    }

    public BikeClickListener listener; // 监听器引用

    public static class BikeViewHolder extends RecyclerView.ViewHolder {
        public AsyncImageView bike;

        public BikeViewHolder(@NotNull View itemView) {
            super(itemView);
            bike = itemView.findViewById(R.id.bike);
        }
    }

    public List<ShareBikes> items = new ArrayList<>();

    @NonNull
    @Override
    public BikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_rv_bike, parent, false);
        return new BikeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BikeAdapter.BikeViewHolder holder, int position) {
        ShareBikes bikes = ListUtils.get(items, position);
        Context context = holder.itemView.getContext();

        // For a null entry nothing is rebound, so a recycled holder keeps the image and click
        // handler of the row it showed before.
        if (bikes != null) {
            holder.bike.setUrl(bikes.getBgUrl());

            // 设置点击事件
            holder.bike.setOnClickListener(v -> {
                // The listener field is read when the tap happens, not when the row is bound, so
                // setListener may be called after binding but must have been called before the
                // first tap.
                listener.onBikeClick(bikes.getAppId());
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the list by reference without notifying; getItemCount calls size on it directly, so
     * the argument must not be null.
     */
    public void setItems(List<ShareBikes> newItems) {
        this.items = newItems;
    }

    // 设置监听器的方法
    public void setListener(BikeClickListener l) {
        this.listener = l;
    }
}
