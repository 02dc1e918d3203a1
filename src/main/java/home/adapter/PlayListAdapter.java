/*
 * Loop adapter for the itme_play_list row that delegates all of its content to a
 * PlayOnDataBindListener. On each bind it looks up the row's widgets, including the countdown
 * block, and passes them with the item to the listener. Without a listener the row is left as it
 * was. Unlike the notice and banner adapters, it does not call setLoop itself.
 */
package home.adapter;

import android.view.View;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import app.recycler.LoopAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayListAdapter<T> extends LoopAdapter<T> {
    @Nullable
    public PlayOnDataBindListener<T> dataBindListener;

    /**
     * The countdown area arrives as its container View plus its text and tip labels, so an
     * implementation can change the whole block as well as its texts.
     */
    public interface PlayOnDataBindListener<T> {
        void onDataBind(@NotNull AsyncImageView imageView, @NotNull TextView title, @NotNull TextView time, @NotNull TextView distance, @NotNull TextView like, @NotNull TextView ticket, @NotNull View countDownLayout, @NotNull TextView countDownText, @NotNull TextView countDownTip, T item);
    }

    public final void setDataBindListener(@Nullable PlayOnDataBindListener<T> dataBindListener) {
        this.dataBindListener = dataBindListener;
    }

    @Nullable
    public final PlayOnDataBindListener<T> getDataBindListener() {
        return this.dataBindListener;
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable T item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (item != null) {
            // Read into a local once, so the null check and the call use the same listener.
            PlayOnDataBindListener<T> dataBindListener = this.dataBindListener;
            if (dataBindListener != null) {
                dataBindListener.onDataBind(holder.findViewById(R.id.imageView), holder.findViewById(R.id.title), holder.findViewById(R.id.time), holder.findViewById(R.id.distance), holder.findViewById(R.id.like), holder.findViewById(R.id.ticket), holder.findViewById(R.id.countDownLayout), holder.findViewById(R.id.countDown), holder.findViewById(R.id.countDownTip), item);
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.itme_play_list;
    }
}
