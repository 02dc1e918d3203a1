package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's own list adapters: subclasses create and bind rows through the Impl methods;
 * a click on a row goes to the ItemClickListener, if one is set.
 */
public abstract class BaseAdapter2 extends RecyclerView.Adapter<BaseViewHolder2> {

    @Nullable
    private ItemClickListener itemClickListener;

    @Nullable
    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemClickListener(@Nullable ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    public abstract BaseViewHolder2 onCreateViewHolderImpl(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindViewHolderImpl(@NonNull BaseViewHolder2 holder, int position);

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolderImpl(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder2 holder, final int position) {
        onBindViewHolderImpl(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    /** Java entry of Kotlin callers' setHeaderView(view, index) with defaults (bit 2: index at the end). */
    public static void setHeaderView$default(BaseAdapter2 adapter, View header, int index, int mask, Object marker) {
        if (adapter instanceof HeadFootAdapter2) {
            HeadFootAdapter2.addHeader$default((HeadFootAdapter2) adapter, header, index, mask, null);
        }
    }
}
