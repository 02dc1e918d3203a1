/*
 * Shows a list of image URLs in a RecyclerView, with one inflated row per entry, and each row
 * loads its picture into an AsyncImageView. setData replaces the list and title, but it makes no
 * notify call, so the view refreshes only when something else triggers it. Position 0 reports row
 * type 1 and every other position reports type 2, yet all rows are inflated from the same layout.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.ListUtils;
import app.util3.ScreenUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ImageList;
import com.norlebex.greenway.widget.AsyncImageView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter3 extends RecyclerView.Adapter<ImageListAdapter3.ImageViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setData. setData then swaps in the caller's
     * list by reference, so later changes to that list show through here.
     */
    public List<ImageList> images = new ArrayList<>();
    public OnImageClickListener listener;
    public int TYPE_FIRST = 1;
    public int TYPE_OTHER = 2;

    public String title;

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_rv_home_json, parent, false);

        return new ImageViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // When the lookup gives null nothing is loaded, so a recycled row keeps the picture it
        // showed last.
        ImageList image = ListUtils.getOrNull(images, position);

        Context context = holder.itemView.getContext();
        if (image != null) {
            ScreenUtils.loadImage(context, image.getUrl(), holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }



    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets TYPE_FIRST (1). Position 3, for example, gets TYPE_OTHER (2).
        if (position == 0) {
            return TYPE_FIRST;
        } else {
            return TYPE_OTHER;
        }
    }

    /**
     * images must not be null, because getItemCount calls size() on it.
     */
    public void setData(String title , List<ImageList> images) {
        this.images = images;
        this.title = title;

    }


    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(String imageUrl, int position);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public AsyncImageView imageView;

        public ImageViewHolder(@NotNull View itemView) {
            super(itemView);
            // The image view is looked up once per holder, and every later bind reuses it.
            imageView = itemView.findViewById(R.id.imageView);

        }
    }
}
