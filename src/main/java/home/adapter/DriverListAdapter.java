/*
 * Auto-load-more list adapter for the item_list_driver row that does no view setup of its own.
 * bindData looks up the image, title, summary, love and view widgets and hands them, with the
 * item, to a caller-supplied listener. That listener, set through setDataBindListener, decides
 * what each row shows, so it should be in place before rows are bound.
 */
package home.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.AutoLoadMoreAdapter;
import app.recycler.BaseViewHolder2;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DriverListAdapter<T> extends AutoLoadMoreAdapter<T> {
    @Nullable
    public DriverOnDataBindListener<T> dataBindListener;
    @Nullable
    public Context mContext;

    /**
     * Receives the row's five widgets plus the item on every bind, and the implementation is
     * responsible for filling them in.
     */
    public interface DriverOnDataBindListener<T> {
        void onDataBind(@NotNull AsyncImageView imageView, @NotNull TextView title, @NotNull TextView summary, @NotNull TextView tvLove, @NotNull TextView tvView, T item);
    }

    public DriverListAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    public final void setDataBindListener(@Nullable DriverOnDataBindListener<T> dataBindListener) {
        this.dataBindListener = dataBindListener;
    }

    @Nullable
    public final DriverOnDataBindListener<T> getDataBindListener() {
        return this.dataBindListener;
    }

    @Nullable
    public final Context getMContext() {
        return this.mContext;
    }

    public final void setMContext(@Nullable Context context) {
        this.mContext = context;
    }

    @Override
    public void bindData(@NotNull BaseViewHolder2 holder, int position, @Nullable T item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Binding happens only when both the item and the listener are non-null; otherwise the row
        // keeps its current contents.
        if (item != null) {
            DriverOnDataBindListener<T> dataBindListener = this.dataBindListener;
            if (dataBindListener != null) {
                dataBindListener.onDataBind(holder.findViewById(R.id.imageView), holder.findViewById(R.id.title), holder.findViewById(R.id.summary), holder.findViewById(R.id.tv_love), holder.findViewById(R.id.tv_view), item);
            }
        }
    }

    /**
     * Every position uses the same layout, so viewType is ignored.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_list_driver;
    }
}
