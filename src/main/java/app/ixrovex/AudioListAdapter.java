/*
 * Shows a numbered list of audio entries on a HeadFootAdapter base, which calls the Impl methods
 * for the item rows. Each row shows its 1-based number, marked selected when its position equals
 * selectedIndex, then the audio name and left and right connector views. The connectors are hidden
 * at the first and last rows. setData copies entries into the adapter's own list and refreshes,
 * while setSelectedIndex only stores the index, so the highlight changes on the next bind.
 */
package app.ixrovex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.ListUtils;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Audio;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class AudioListAdapter extends HeadFootAdapter {
    public final ArrayList<Audio> audioList = new ArrayList<>();
    /**
     * Defaults to 0, so the first row shows as selected until another index is set.
     */
    public int selectedIndex;

    public AudioListAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    }

    public final void setData(@Nullable ArrayList<Audio> data) {
        // A null or empty argument keeps the current entries, yet the adapter is still refreshed.
        if (data != null && data.size() > 0) {
            audioList.clear();
            audioList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCountImpl() {
        return audioList.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Audio audio = ListUtils.getOrNull(audioList, position);
        if (audio != null) {
            TextView title = holder.itemView.findViewById(R.id.item_map_detail_line_no_txt);
            Intrinsics.checkExpressionValueIsNotNull(title, "title");
            // The number shown is position plus one, so position 0 shows 1.
            title.setText(String.valueOf(position + 1));
            title.setSelected(selectedIndex == position);
            TextView subTitle = holder.itemView.findViewById(R.id.item_map_detail_line_title_txt);
            Intrinsics.checkExpressionValueIsNotNull(subTitle, "holder.itemView.findView…ap_detail_line_title_txt)");
            subTitle.setText(audio.getName());
            View left = holder.itemView.findViewById(R.id.item_map_detail_line_left);
            Intrinsics.checkExpressionValueIsNotNull(left, "left");
            // INVISIBLE keeps the view's space, unlike GONE. With 4 entries, position 0 hides its
            // left view and position 3 hides its right one.
            left.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            View right = holder.itemView.findViewById(R.id.item_map_detail_line_right);
            Intrinsics.checkExpressionValueIsNotNull(right, "right");
            right.setVisibility(position == audioList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder.Companion companion = BaseViewHolder.Companion;
        View v = inflater.inflate(R.layout.item_map_detail_line, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(v, "inflater.inflate(R.layou…tail_line, parent, false)");
        return new BaseViewHolder(v);
    }
}
