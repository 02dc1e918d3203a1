/*
 * Shows a list of image URL strings, loading each one into an AsyncImageView through
 * ScreenUtils.loadImage. getItemViewType gives the first row a different type from the rest, but
 * onCreateViewHolder inflates item_list_rv_home_json for both, so the rows look alike and differ
 * only in which recycling pool their holders come from.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;
import app.util3.ScreenUtils;

public class StringImageAdapter extends RecyclerView.Adapter<StringImageAdapter.StringViewHolder> {

    public List<String> items = new ArrayList<>();
    public int typeHeader =1;
    public StringImageAdapter.ItemClickListener listener;
    public int typeItem =2;
    @NonNull
    @Override
    public StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_rv_home_json, parent, false);
        return new StringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StringImageAdapter.StringViewHolder holder, int position) {
        String stringImage = ListUtils.get(items,position);
        Context context = holder.itemView.getContext();
        // A null string skips loading, so a recycled holder keeps its previous image.
        if (stringImage != null) {
            ScreenUtils.loadImage(context, stringImage,holder.image);

        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        //通过index索引，来判断显示该item的布局

        if (position == 0){
            // Position 0 returns typeHeader (1); positions 1 and up return typeItem (2).
            return typeHeader;
        }else {
            return typeItem;
        }
    }

    /**
     * Element 0 is read for logging, so the list must be non-null and non-empty; it is then kept
     * by reference with no notify call.
     */
    public void setItems(List<String> newItems) {
        Log.e("devlog","=====list===="+newItems.get(0));
        items = newItems;
    }

    public void setOnItemClickListener(StringImageAdapter.ItemClickListener l) {
        listener = l;
    }

    public interface ItemClickListener {
        void onItemClick(String url, int position);
    }

    public static class StringViewHolder extends RecyclerView.ViewHolder {
        public AsyncImageView image;


        public StringViewHolder(@NotNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);


        }
    }
}
