/*
 * Supplies notice rows for a footer-capable list. Each row shows the notice's time text, title,
 * cover image URL and digest, and every position uses the same item layout.
 */
package app.home;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.NoticeDetailResponse;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import app.recycler.FooterListAdapter;

public final class NoticeAdapter extends FooterListAdapter<NoticeDetailResponse> {

    public NoticeAdapter(@org.jetbrains.annotations.NotNull RecyclerView recyclerView) {
        // The RecyclerView is passed on together with three fixed base-constructor arguments.
        super(recyclerView, null, 2, null);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void bindItem(@org.jetbrains.annotations.NotNull BaseViewHolder holder, int position, @org.jetbrains.annotations.Nullable NoticeDetailResponse item) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // A null item leaves all four views with their earlier content.
        if (item != null) {
            ((TextView) holder.findViewById(R.id.time)).setText(item.getCovertTime());
            ((TextView) holder.findViewById(R.id.title)).setText(item.getNoticeTitle());
            ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(item.getImgUrl());
            ((TextView) holder.findViewById(R.id.content)).setText(item.getDigest());
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_notice;
    }
}
