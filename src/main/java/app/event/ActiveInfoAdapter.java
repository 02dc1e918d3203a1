/*
 * Shows a list of ActiveInfo rows, each with an icon, name and info text, in RecyclerView item
 * views built from item_active_info. Only the row whose name equals the str_active_address string
 * is clickable: it shows an arrow and a divider and passes its ActiveInfo to the
 * ActiveClickListener given at construction. The item list is held by reference and never copied.
 */
package app.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.norlebex.greenway.R;

import java.util.List;

import app.activity.model.ActiveInfo;
import app.util3.AppUtils;

public class ActiveInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<ActiveInfo> items;
    public ActiveClickListener listener;

    public ActiveInfoAdapter(Context context, List<ActiveInfo> items, ActiveClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be created before data arrives.
        if (items == null){
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ActiveViewHolder instances.
        ActiveViewHolder item = (ActiveViewHolder) holder;
        ActiveInfo info = items.get(position);

        item.iconImage.setImageResource(info.getResourceId());
        item.nameText.setText(info.getName());
        item.infoText.setText(info.getInfo());

        // Rows are matched by their displayed name against the localized address string, so a row
        // counts as the address row only if its name matches that resource text exactly.
        if (info.getName().equals(AppUtils.getAppString(R.string.str_active_address))){
            item.itemView.setOnClickListener(view -> {
                // The listener may be null, and then the click does nothing.
                if (listener != null){
                    listener.onActiveClick(info);
                }
            });

            item.arrowImage.setVisibility(View.VISIBLE);
            item.dividerLine.setVisibility(View.VISIBLE);
        } else  {
            // Recycled views may still hold the click listener, arrow and divider from an address
            // row, so every other row clears them here.
            item.itemView.setOnClickListener(null);

            item.arrowImage.setVisibility(View.GONE);
            item.dividerLine.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_active_info, parent, false);
        return new ActiveViewHolder(itemView);
    }

    /**
     * Caches the five child views of one row so binding does not search the layout again.
     */
    public static class ActiveViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView infoText;
        public ImageView iconImage;
        public ImageView arrowImage;
        public View dividerLine;

        public ActiveViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_active_name);
            infoText = itemView.findViewById(R.id.tv_active_text);
            iconImage = itemView.findViewById(R.id.iv_active_img);
            arrowImage = itemView.findViewById(R.id.iv_active_nav);
            dividerLine = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * Receives the clicked row's ActiveInfo and is called only for the address row.
     */
    public interface ActiveClickListener {
        void onActiveClick(ActiveInfo activeInfo);
    }
}
