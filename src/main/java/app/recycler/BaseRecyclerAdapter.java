package app.recycler;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * A {@link LoopAdapter} fed with setData, whose subclasses bind each row in bindData (item null past the data's end).
 */
public abstract class BaseRecyclerAdapter<T> extends LoopAdapter<T> {

    /** Replaces the rows (a null list empties the adapter) and redraws. */
    public void setData(@Nullable List<T> data) {
        setItems(data);
    }

    @NotNull
    public List<T> getData() {
        return getItems();
    }

    public abstract void bindData(@NotNull BaseViewHolder holder, int position, @Nullable T item);

    @Override
    public final void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable T item) {
        bindData(holder, position, item);
    }
}
