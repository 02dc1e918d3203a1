/*
 * Shows each Notice's title in the item_home_top_bulletin row, with looping switched on for the
 * LoopAdapter base from construction.
 */
package home.adapter;

import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Notice;

import app.recycler.LoopAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoticeAdapter extends LoopAdapter<Notice> {

    public NoticeAdapter() {
        // Set in the constructor so looping is already on before any items are bound.
        setLoop(true);
    }
    @Override
public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable com.norlebex.greenway.network.model.Notice notice) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null notice leaves the content text unchanged.
        if (notice != null) {
            ((TextView) holder.findViewById(R.id.content)).setText(notice.getNoticeTitle());
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_top_bulletin;
    }
}
