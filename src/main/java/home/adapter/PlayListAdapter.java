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

/**
 * Rows in itme_play_list are filled only by the listener. Without one, they show the inflated
 * layout unchanged.
 */
public final class PlayListAdapter<T> extends LoopAdapter<T> {
    @Nullable
    public PlayOnDataBindListener<T> dataBindListener;

    /**
     * The countdown container is passed as a plain View, not a TextView. Holders are recycled, so
     * all nine views must be set on every call.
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
        // A null item and a missing listener both skip binding.
        if (item != null) {
            PlayOnDataBindListener<T> dataBindListener = this.dataBindListener;
            if (dataBindListener != null) {
                dataBindListener.onDataBind((AsyncImageView) holder.findViewById(R.id.imageView), (TextView) holder.findViewById(R.id.title), (TextView) holder.findViewById(R.id.time), (TextView) holder.findViewById(R.id.distance), (TextView) holder.findViewById(R.id.like), (TextView) holder.findViewById(R.id.ticket), holder.findViewById(R.id.countDownLayout), (TextView) holder.findViewById(R.id.countDown), (TextView) holder.findViewById(R.id.countDownTip), item);
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.itme_play_list;
    }
}
