/*
 * Binds a recommended feature's title, subtitle and picture into item_home_top_feature. The
 * picture comes from a local drawable resource for one content type and from the image URL for
 * every other one, including null. Each URL-based bind also writes a log line.
 */
package home.adapter;

import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.RecommendFun;
import com.norlebex.greenway.widget.AsyncImageView;

import app.recycler.LoopAdapter;
import app.util3.LogHelper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopFeatureAdapter extends LoopAdapter<RecommendFun> {
    /**
     * Prefix for the log line written on each URL-based bind.
     */
    public final String logTag = "HomeTopFeatureAdapter";

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable RecommendFun fun) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (fun != null) {
            ((TextView) holder.findViewById(R.id.title)).setText(fun.getTitle());
            ((TextView) holder.findViewById(R.id.subTitle)).setText(fun.getSubTitle());
            String contentType = fun.getContentType();
            // Content type "-1000" marks a local drawable instead of a remote image
            if (contentType == null || contentType.hashCode() != 43065868 || !contentType.equals("-1000")) {
                LogHelper.INSTANCE.error(this.logTag + " imageUrl -> " + fun.getImageUrl());
                ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(fun.getImageUrl());
                // Returning here keeps the URL path from also applying the drawable resource.
                return;
            }
            ((AsyncImageView) holder.findViewById(R.id.imageView)).setDrawableRes(fun.getResImage());
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_top_feature;
    }
}
