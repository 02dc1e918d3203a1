/*
 * Shows a list of ImageList entries, each loaded by URL into an AsyncImageView through
 * ScreenUtils.loadImage. Every row uses the item_list_rv_home_json layout and an ImageViewHolder;
 * the list starts empty and setItems swaps it for a new one.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ImageList;
import com.norlebex.greenway.widget.AsyncImageView;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;
import app.util3.ScreenUtils;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    public List<ImageList> items = new ArrayList<>();
    public int typeHeader =1;
    public ItemClickListener listener;
    public int typeItem =2;
    @NonNull
    @Override
    public ImageListAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_rv_home_json, parent, false);
        return new ImageListAdapter.ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageListAdapter.ImageViewHolder holder, int position) {
        // The row position indexes items directly, one image per row with no header offset.
        ImageList image = ListUtils.get(items,position);
        Context context = holder.itemView.getContext();
        // A null entry skips loading, so a recycled holder keeps showing its previous image.
        if (image != null) {
            ScreenUtils.loadImage(context, image.getUrl(),holder.image);
        }


    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * The log line reads element 0, so the argument must be a non-null list with at least one
     * item; an empty list throws IndexOutOfBoundsException before items is replaced. No notify
     * call follows.
     */
    public void setItems(List<ImageList> newItems) {
        Log.e("devlog","=====list===="+newItems.get(0));
        items = newItems;
    }

    public void setOnItemClickListener(ImageListAdapter.ItemClickListener l) {
        listener = l;
    }

    public interface ItemClickListener {
        void onItemClick(String url, int position);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public AsyncImageView image;


        public ImageViewHolder(@NotNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);


        }
    }
}
