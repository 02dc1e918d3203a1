/*
 * Feeds a RecyclerView with the chosen pictures of a submission, followed by one add cell while
 * there is still room. setData copies the list and redraws. getItemCount appends the add cell only
 * while the count is below MAX. onBindViewHolder tells the two kinds of cell apart by position
 * alone, so both share one layout and one Holder. Taps on the add cell go to the listener set
 * through setOnAddClickListener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;

import java.util.ArrayList;
import java.util.List;

import app.util3.ScreenUtils;

/**
 * The pictures picked for a submission (local paths or uploaded addresses), and after them an
 * "add" cell while fewer than {@link #MAX} are there; tapping it asks for more.
 */
public class CommitPhotoAdapter extends RecyclerView.Adapter<CommitPhotoAdapter.Holder> {
    /**
     * Cap that decides whether the add cell exists: with 3 paths getItemCount returns 4, with 5 it
     * returns 5 and the add cell is gone.
     */
    public static final int MAX = 5;
    public final RecyclerView recyclerView;
    public List<String> photos = new ArrayList<>();
    public OnAddClickListener listener;

    public interface OnAddClickListener {
        void onAddClick();
    }

    public CommitPhotoAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setData(List<String> photos) {
        // The copy means later edits to the caller's list show only after setData is called again.
        this.photos = new ArrayList<>(photos);
        notifyDataSetChanged();
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commit_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (position < photos.size()) {
            // Clears the recycled cell first so it does not show the previous picture while the
            // new one loads.
            holder.image.setImageDrawable(null);
            ScreenUtils.loadImage(holder.itemView.getContext(), photos.get(position), holder.image);
            // Drops the add listener that a recycled add cell may still carry, so tapping a
            // picture does nothing here.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.image.setImageResource(R.drawable.commit_photo_add);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: photos.size() 4 gives 5 rows, the last being the add cell at position 4.
        return photos.size() < MAX ? photos.size() + 1 : photos.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_photo);
        }
    }
}
