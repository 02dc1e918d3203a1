/*
 * Binds scenic spot entries to rows with a cover image, a name, an optional people count and a
 * position badge. The badge depends only on the row position, so the first three rows get the top1
 * to top3 images whatever the data holds, and later rows hide it. setSpots stores the caller's
 * list itself and triggers no refresh.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ScenicSpotItem;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;
import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ScenicSpotAdapter extends BaseAdapter {
    @NotNull
    public List<ScenicSpotItem> spots = new ArrayList<>();

    public final void setSpots(@NotNull List<ScenicSpotItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        spots = list;
    }

    @Override
    public int getItemCount() {
        return spots.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        ScenicSpotItem item = spots.get(position);
        ((AsyncImageView) holder.findViewById(R.id.pic)).setUrl(item.getCoverImg());
        ((TextView) holder.findViewById(R.id.name)).setText(item.getName());
        // The count line shows only for counts above 1; 0 or 1 hides it, while e.g. 5 fills
        // number_people with "5".
        if (item.getScenic_person_count() > 1) {
            String number = String.valueOf(item.getScenic_person_count());
            ((TextView) holder.findViewById(R.id.number))
                    .setText(AppUtils.getStringFormat(R.string.number_people, number));
            TextView numberTv = holder.findViewById(R.id.number);
            numberTv.setVisibility(View.VISIBLE);
        } else {
            TextView numberTv = holder.findViewById(R.id.number);
            numberTv.setVisibility(View.GONE);
        }

        AppCompatImageView tagIv = holder.findViewById(R.id.tag);
        // Positions 0, 1 and 2 each set their own image and show the badge; any other position
        // hides it, which also clears a badge left on a recycled row.
        switch (position) {
            case 0:
                tagIv.setImageResource(R.drawable.ic_top1);
                tagIv.setVisibility(View.VISIBLE);
                break;
            case 1:
                tagIv.setImageResource(R.drawable.ic_top2);
                tagIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                tagIv.setImageResource(R.drawable.ic_top3);
                tagIv.setVisibility(View.VISIBLE);
                break;
            default:
                tagIv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int i) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        BaseViewHolder.Companion companion = BaseViewHolder.Companion;
        // attachToRoot is false so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_green_way_spot, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026_way_spot, parent, false)");
        return new BaseViewHolder(view);
    }

    @NotNull
    public final List<ScenicSpotItem> getSpots() {
        return spots;
    }
}
