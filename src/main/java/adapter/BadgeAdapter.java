/*
 * Displays badge images in a RecyclerView: onCreateViewHolder inflates item_list_challenge_image
 * and wraps its iv_honor image in a BadgeViewHolder, and onBindViewHolder takes the badge at the
 * row position from items and either loads its head image URL or hides the image when getShow is
 * false. The list is supplied through setItems and counted by getItemCount.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Badges;
import com.norlebex.greenway.widget.AsyncImageView;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;

import java.util.List;

import app.util3.ListUtils;

public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder> {
    public void reset() {
    }
    public static class BadgeViewHolder extends RecyclerView.ViewHolder{

        public AsyncImageView image;
        public BadgeViewHolder(@NotNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_honor);
        }
    }
    /**
     * Stays null until setItems receives a non-null list, and getItemCount treats null as empty.
     */
    public List<Badges> items ;
    public Context context;


    @NonNull
    @Override
    public BadgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_challenge_image, parent, false);
        return new BadgeAdapter.BadgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position) {
        Badges badgeList =ListUtils.get(items,position);
        Context context = holder.itemView.getContext();
        // Both branches set visibility, so a recycled holder never keeps the state of its previous
        // row; GONE rather than INVISIBLE means a hidden badge takes no layout space.
        if (badgeList.getShow() ){
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setUrl(badgeList.getHeadImg());
        }else {
            holder.image.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    /**
     * A null argument keeps the current list. The new list is kept by reference and no notify call
     * is made, so the RecyclerView redraws only once the caller notifies the adapter.
     */
    public void setItems(List<Badges> newItems){
        if (newItems != null) {

            items = newItems;
        }
    }
}
