/*
 * Fills the item_scenic_more_play_view row for a Travel: the cover image, the name, the author's
 * nickname and photo, and a view-count line built from the travels_views string resource.
 */
package home.adapter;

import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Travel;
import com.norlebex.greenway.widget.AsyncImageView;

import app.recycler.LoopAdapter;
import app.util3.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class TravelAdapter extends LoopAdapter<Travel> {

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable Travel travel) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null travel leaves every view in the row unchanged.
        if (travel != null) {
            ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(travel.getCoverImg());
            ((TextView) holder.findViewById(R.id.title)).setText(travel.getName());
            ((TextView) holder.findViewById(R.id.userName)).setText(travel.getUserNickName());
            ((AsyncImageView) holder.findViewById(R.id.avatar)).setUrl(travel.getUserPhoto());
            TextView viewCount = holder.findViewById(R.id.viewCount);
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String str = AppUtils.getString2(R.string.travels_views);
            // Fails immediately if the resource lookup returned null, rather than later inside
            // format.
            Intrinsics.checkNotNullExpressionValue(str, "CodeUtil.getString(R.string.travels_views)");
            // The resource string is the format pattern and the view count its only argument,
            // formatted in the default locale. With a pattern such as "%s views" and a count of
            // 12, the text reads "12 views".
            String format = String.format(str, travel.getViewCount());
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            viewCount.setText(format);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_scenic_more_play_view;
    }
}
