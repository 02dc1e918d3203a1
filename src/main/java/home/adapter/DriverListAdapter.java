package home.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.AutoLoadMoreAdapter;
import app.recycler.BaseViewHolder2;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import app.util2.i0_2;

import ix.d_2;
import ix.e_2;

/**
 * Content is filled only by the listener. Until one is set, rows keep the layout as inflated.
 */
public final class DriverListAdapter<T> extends AutoLoadMoreAdapter<T> {
    @e_2
    public DriverOnDataBindListener<T> dataBindListener;
    @e_2
    public Context mContext;

    /**
     * Receives the five views of item_list_driver with the item. Holders are recycled, so every
     * view must be set on each call to avoid stale text.
     */
    public interface DriverOnDataBindListener<T> {
        void onDataBind(@d_2 AsyncImageView imageView, @d_2 TextView title, @d_2 TextView summary, @d_2 TextView tvLove, @d_2 TextView tvView, T item);
    }

    public DriverListAdapter(@d_2 RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
        i0_2.f(recyclerView, "recyclerView");
    }

    public final void setDataBindListener(@e_2 DriverOnDataBindListener<T> dataBindListener) {
        this.dataBindListener = dataBindListener;
    }

    @e_2
    public final DriverOnDataBindListener<T> getDataBindListener() {
        return this.dataBindListener;
    }

    @e_2
    public final Context getMContext() {
        return this.mContext;
    }

    public final void setMContext(@e_2 Context context) {
        this.mContext = context;
    }

    @Override
    public void bindItem(@d_2 BaseViewHolder2 holder, int position, @e_2 T item) {
        i0_2.f(holder, "holder");
        // Binding is skipped both for a null item and when no listener has been set.
        if (item != null) {
            DriverOnDataBindListener<T> dataBindListener = this.dataBindListener;
            if (dataBindListener != null) {
                dataBindListener.onDataBind((AsyncImageView) holder.findViewById(R.id.imageView), (TextView) holder.findViewById(R.id.title), (TextView) holder.findViewById(R.id.summary), (TextView) holder.findViewById(R.id.tv_love), (TextView) holder.findViewById(R.id.tv_view), item);
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_list_driver;
    }
}
