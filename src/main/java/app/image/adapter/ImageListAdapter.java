/*
 * Plain RecyclerView adapter that shows a list of image URLs. onCreateViewHolder inflates the item
 * layout into an ImageViewHolder, which looks up its image view once. onBindViewHolder then sets
 * the URL for each position.
 */
package app.image.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The constructor stores the caller's list itself, not a copy. Changes made to it later need
     * the usual notify calls to appear.
     */
    public ArrayList<String> urls;

    public ImageListAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.urls = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never called and can read urls
        // without a null check.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast works because onCreateViewHolder creates ImageViewHolder for every view type.
        ImageViewHolder imgHolder = (ImageViewHolder) holder;
        String url = urls.get(position);
        imgHolder.image.setUrl(url);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View imgView = LayoutInflater.from(context).inflate(R.layout.item_wc_img, parent, false);
        return new ImageViewHolder(imgView);
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public AsyncImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The lookup happens once per holder, so binding does not search the view tree again.
            image = (AsyncImageView) itemView.findViewById(R.id.iv_wc_img);
        }
    }

}
